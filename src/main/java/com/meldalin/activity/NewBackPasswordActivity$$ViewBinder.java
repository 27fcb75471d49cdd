/*
 * Looks up each view that NewBackPasswordActivity needs by its layout id and stores it in the
 * matching package-private field, then clears those same fields on unbind.
 */
package com.meldalin.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meldalin.R;

/**
 * The type bound T lets the same binder fill any subclass of NewBackPasswordActivity, because only
 * the eight inherited fields are touched.
 */
public class NewBackPasswordActivity$$ViewBinder<T extends com.meldalin.activity.NewBackPasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with an error naming the quoted field when the id is absent, and
   * castView fails the same way when the view's class does not fit the field type, so a layout
   * change surfaces here at bind time rather than later as a null view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.et_backPhone, "field 'etBackPhone'");
    target.etBackPhone = finder.castView(view, R.id.et_backPhone, "field 'etBackPhone'");
    view = finder.findRequiredView(source, R.id.back_clear_phone, "field 'backClearPhone'");
    target.backClearPhone = finder.castView(view, R.id.back_clear_phone, "field 'backClearPhone'");
    view = finder.findRequiredView(source, R.id.et_backcodetext, "field 'etBackcodetext'");
    target.etBackcodetext = finder.castView(view, R.id.et_backcodetext, "field 'etBackcodetext'");
    view = finder.findRequiredView(source, R.id.tv_backgetcode, "field 'tvBackgetcode'");
    target.tvBackgetcode = finder.castView(view, R.id.tv_backgetcode, "field 'tvBackgetcode'");
    view = finder.findRequiredView(source, R.id.et_backpassword, "field 'etBackpassword'");
    target.etBackpassword = finder.castView(view, R.id.et_backpassword, "field 'etBackpassword'");
    view = finder.findRequiredView(source, R.id.et_backpasswordtwo, "field 'etBackpasswordtwo'");
    target.etBackpasswordtwo = finder.castView(view, R.id.et_backpasswordtwo, "field 'etBackpasswordtwo'");
    view = finder.findRequiredView(source, R.id.btn_backpassword, "field 'btnBackpassword'");
    target.btnBackpassword = finder.castView(view, R.id.btn_backpassword, "field 'btnBackpassword'");
  }

  /**
   * Sets every field filled by bind back to null so the activity stops referencing its views; any
   * listener that touches them afterwards sees null.
   */
  @Override public void unbind(T target) {
    target.toolBar = null;
    target.etBackPhone = null;
    target.backClearPhone = null;
    target.etBackcodetext = null;
    target.tvBackgetcode = null;
    target.etBackpassword = null;
    target.etBackpasswordtwo = null;
    target.btnBackpassword = null;
  }
}
