/*
 * Connects ReceiveSuccessfulActivity's toolbar, tip text and continue button to their views: bind
 * looks each one up by id in source and casts it into the matching target field, and unbind nulls
 * the same three fields.
 */
package com.meldalin.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meldalin.R;

public class ReceiveSuccessfulActivity$$ViewBinder<T extends ReceiveSuccessfulActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // layout, so a renamed id breaks binding at once rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.btn_continue, "field 'btnContinue'");
    target.btnContinue = finder.castView(view, R.id.btn_continue, "field 'btnContinue'");
  }

  @Override
  public void unbind(T target) {
    target.toolBar = null;
    target.tvTip = null;
    target.btnContinue = null;
  }
}
