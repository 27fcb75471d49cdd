/*
 * Butter Knife binder that looks up the recycler view and the empty-state layout inside the
 * fragment's view, assigns them to the fragment's fields, and clears both fields on unbind.
 */
package com.meldalin.fragment;

import android.view.View;

import com.meldalin.R;

public class CheckReportFragment$$ViewBinder<T extends com.meldalin.fragment.CheckReportFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the layout, and the quoted field text goes into
    // that error message.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ll_null, "field 'llNull'");
    target.llNull = finder.castView(view, R.id.ll_null, "field 'llNull'");
  }

  /**
   * Clears the fields so the fragment keeps no view references after its view is gone.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.llNull = null;
  }
}
