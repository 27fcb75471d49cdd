/*
 * Copies the eight views of the reset-password screen into the matching fields of a
 * SetPasswordActivity and clears them again. bind looks up each id in source and casts it to the
 * field's declared type. unbind sets every field back to null, so the activity must not touch
 * these fields after unbinding.
 */
package com.meldalin.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.meldalin.R;

public class SetPasswordActivity$$ViewBinder<T extends SetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is absent, so every
    // id here must exist in each layout this binder is used with.
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.et_setpassowrdPhone, "field 'etSetpassowrdPhone'");
    target.etSetpassowrdPhone = finder.castView(view, R.id.et_setpassowrdPhone, "field 'etSetpassowrdPhone'");
    view = finder.findRequiredView(source, R.id.back_clear_phone, "field 'backClearPhone'");
    target.backClearPhone = finder.castView(view, R.id.back_clear_phone, "field 'backClearPhone'");
    view = finder.findRequiredView(source, R.id.et_setpassowrdcodetext, "field 'etSetpassowrdcodetext'");
    target.etSetpassowrdcodetext = finder.castView(view, R.id.et_setpassowrdcodetext, "field 'etSetpassowrdcodetext'");
    view = finder.findRequiredView(source, R.id.tv_backgetcode, "field 'tvBackgetcode'");
    target.tvBackgetcode = finder.castView(view, R.id.tv_backgetcode, "field 'tvBackgetcode'");
    view = finder.findRequiredView(source, R.id.et_setpassowrd, "field 'etSetpassowrd'");
    target.etSetpassowrd = finder.castView(view, R.id.et_setpassowrd, "field 'etSetpassowrd'");
    view = finder.findRequiredView(source, R.id.et_setpassowrdtwo, "field 'etSetpassowrdtwo'");
    target.etSetpassowrdtwo = finder.castView(view, R.id.et_setpassowrdtwo, "field 'etSetpassowrdtwo'");
    view = finder.findRequiredView(source, R.id.btn_setpassowrd, "field 'btnSetpassowrd'");
    target.btnSetpassowrd = finder.castView(view, R.id.btn_setpassowrd, "field 'btnSetpassowrd'");
  }

  /**
   * Nulls the same eight fields that bind set; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.toolBar = null;
    target.etSetpassowrdPhone = null;
    target.backClearPhone = null;
    target.etSetpassowrdcodetext = null;
    target.tvBackgetcode = null;
    target.etSetpassowrd = null;
    target.etSetpassowrdtwo = null;
    target.btnSetpassowrd = null;
  }
}
