/*
 * Looks up the toolBar, right and is_empty_prompt views by id in the source and assigns them to a
 * MyCircle's fields, then sets those fields back to null on unbind.
 */
package com.meldalin.activity;

import android.view.View;

import com.meldalin.R;

public class MyCircle$$ViewBinder<T extends com.meldalin.activity.MyCircle> implements butterknife.ButterKnife.ViewBinder<T> {

  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // Each of the three ids goes through findRequiredView, so a layout that lacks one fails
    // binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view = finder.findRequiredView(source, R.id.is_empty_prompt, "field 'is_empty_prompt'");
    target.is_empty_prompt = finder.castView(view, R.id.is_empty_prompt, "field 'is_empty_prompt'");
  }

  @Override public void unbind(T target) {
    target.toolBar = null;
    target.right = null;
    target.is_empty_prompt = null;
  }
}
