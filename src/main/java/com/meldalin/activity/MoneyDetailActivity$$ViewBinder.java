/*
 * Wires the income-detail activity's toolbar and recycler view: bind looks up each by its required
 * id and casts it into the target field, and unbind nulls both again.
 */
package com.meldalin.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.meldalin.R;

public class MoneyDetailActivity$$ViewBinder<T extends com.meldalin.activity.MoneyDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.moeny_mRecyclerView, "field 'moenyMRecyclerView'");
    target.moenyMRecyclerView = finder.castView(view, R.id.moeny_mRecyclerView, "field 'moenyMRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.toolBar = null;
    target.moenyMRecyclerView = null;
  }
}
