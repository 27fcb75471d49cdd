/*
 * Attaches four views from the inflated layout to the matching fields of an EnterInfoActivity, and
 * detaches them again. bind looks up each id with findRequiredView, which throws if that view is
 * absent, then casts the view to the field's declared type. unbind sets the same four fields back
 * to null.
 */
package com.meldalin.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.meldalin.R;

public class EnterInfoActivity$$ViewBinder<T extends EnterInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.pb_progressbar, "field 'pbProgressbar'");
    target.pbProgressbar = finder.castView(view, R.id.pb_progressbar, "field 'pbProgressbar'");
    view = finder.findRequiredView(source, R.id.enter_context, "field 'enterContext'");
    target.enterContext = finder.castView(view, R.id.enter_context, "field 'enterContext'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
  }

  /**
   * Clears exactly the fields that bind filled, so the activity stops referencing its views.
   */
  @Override public void unbind(T target) {
    target.toolBar = null;
    target.pbProgressbar = null;
    target.enterContext = null;
    target.back = null;
  }
}
