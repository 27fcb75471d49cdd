/*
 * Generated ButterKnife binder for MyRelationPage. bind finds three required views by id and casts
 * each to its field's type. findRequiredView fails when an id is missing from the layout, and the
 * quoted field name goes into that error. unbind sets the fields back to null.
 */
package com.meldalin.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.meldalin.R;

public class MyRelationPage$$ViewBinder<T extends com.meldalin.activity.MyRelationPage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'no_data'");
    target.no_data = finder.castView(view, R.id.no_data, "field 'no_data'");
    view = finder.findRequiredView(source, R.id.is_empty_prompt, "field 'is_empty_prompt'");
    target.is_empty_prompt = finder.castView(view, R.id.is_empty_prompt, "field 'is_empty_prompt'");
  }

  @Override public void unbind(T target) {
    target.toolBar = null;
    target.no_data = null;
    target.is_empty_prompt = null;
  }
}
