/*
 * Binds FoundSubject's toolbar and list to the views with ids toolBar and mRecyclerView, casting
 * each to its field's type. unbind clears both fields again.
 */
package com.meldalin.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.meldalin.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class FoundSubject$$ViewBinder<T extends FoundSubject> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
  }

  /**
   * FoundSubject calls this through ButterKnife.unbind in onDestroy, so the activity no longer
   * holds its views.
   */
  @Override public void unbind(T target) {
    target.toolBar = null;
    target.mRecyclerView = null;
  }
}
