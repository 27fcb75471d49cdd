/*
 * Assigns ApplyMoneyActivity's four view fields from its layout when ButterKnife binds the
 * activity, and clears them on unbind. Each view is looked up by id and cast to the field's type,
 * failing with the quoted description if it is missing or has the wrong type. No listeners are set
 * here; ApplyMoneyActivity adds its own in initListener.
 */
package com.meldalin.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meldalin.R;

public class ApplyMoneyActivity$$ViewBinder<T extends ApplyMoneyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.text_person_count, "field 'textPersonCount'");
    target.textPersonCount = finder.castView(view, R.id.text_person_count, "field 'textPersonCount'");
    view = finder.findRequiredView(source, R.id.text_money_count, "field 'textMoneyCount'");
    target.textMoneyCount = finder.castView(view, R.id.text_money_count, "field 'textMoneyCount'");
    view = finder.findRequiredView(source, R.id.linear_tixian, "field 'linearTixian'");
    target.linearTixian = finder.castView(view, R.id.linear_tixian, "field 'linearTixian'");
  }

  @Override public void unbind(T target) {
    target.toolBar = null;
    target.textPersonCount = null;
    target.textMoneyCount = null;
    target.linearTixian = null;
  }
}
