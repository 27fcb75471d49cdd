/*
 * Generated ButterKnife binder for MyReply: bind looks up the required toolBar view and casts it
 * into the field, and unbind sets the field back to null.
 */
package com.meldalin.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.meldalin.R;

public class MyReply$$ViewBinder<T extends com.meldalin.activity.MyReply> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
  }

  @Override public void unbind(T target) {
    target.toolBar = null;
  }
}
