/*
 * Finds the toolBar view by id in the source, casts it onto a MyCollection's toolBar field, and
 * sets that field to null on unbind.
 */
package com.meldalin.activity;

import android.view.View;

import com.meldalin.R;

public class MyCollection$$ViewBinder<T extends com.meldalin.activity.MyCollection> implements butterknife.ButterKnife.ViewBinder<T> {

  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
  }

  @Override public void unbind(T target) {
    target.toolBar = null;
  }
}
