/*
 * Connects ValiduserinfoTwo's view fields to its layout through ButterKnife's Finder and routes
 * clicks from two of those views to the activity. bind looks up each view by id, casts it to the
 * field's declared type and stores it in the field. unbind clears the same seven fields. The
 * activity calls bind in initData and unbind in onDestroy, so the fields hold views only between
 * those two calls.
 */
package com.meldalin.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;

public class ValiduserinfoTwo$$ViewBinder<T extends ValiduserinfoTwo> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required: if an id is absent from source, the Finder fails, and the
    // quoted description names the field that was being bound.
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.validuserinfo_two_show_PhoneNumber, "field 'validuserinfoTwoShowPhoneNumber'");
    target.validuserinfoTwoShowPhoneNumber = finder.castView(view, R.id.validuserinfo_two_show_PhoneNumber, "field 'validuserinfoTwoShowPhoneNumber'");
    view = finder.findRequiredView(source, R.id.validuserinfo_two_verification_code, "field 'validuserinfoTwoVerificationCode'");
    target.validuserinfoTwoVerificationCode = finder.castView(view, R.id.validuserinfo_two_verification_code, "field 'validuserinfoTwoVerificationCode'");
    view = finder.findRequiredView(source, R.id.validuserinfo_two_sendVerificationCode, "field 'validuserinfoTwoSendVerificationCode' and method 'onClick'");
    target.validuserinfoTwoSendVerificationCode = finder.castView(view, R.id.validuserinfo_two_sendVerificationCode, "field 'validuserinfoTwoSendVerificationCode'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap reaches target.onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.validuserinfo_two_hintInputNewPassword, "field 'validuserinfoTwoHintInputNewPassword'");
    target.validuserinfoTwoHintInputNewPassword = finder.castView(view, R.id.validuserinfo_two_hintInputNewPassword, "field 'validuserinfoTwoHintInputNewPassword'");
    view = finder.findRequiredView(source, R.id.validuserinfo_two_hintInputNewPassword2, "field 'validuserinfoTwoHintInputNewPassword2'");
    target.validuserinfoTwoHintInputNewPassword2 = finder.castView(view, R.id.validuserinfo_two_hintInputNewPassword2, "field 'validuserinfoTwoHintInputNewPassword2'");
    // The send-code view and the finish button both forward to the same target.onClick, which
    // tells them apart by view id.
    view = finder.findRequiredView(source, R.id.validuserinfo_two_finish, "field 'validuserinfoTwoFinish' and method 'onClick'");
    target.validuserinfoTwoFinish = finder.castView(view, R.id.validuserinfo_two_finish, "field 'validuserinfoTwoFinish'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields that bind assigned are cleared; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.toolBar = null;
    target.validuserinfoTwoShowPhoneNumber = null;
    target.validuserinfoTwoVerificationCode = null;
    target.validuserinfoTwoSendVerificationCode = null;
    target.validuserinfoTwoHintInputNewPassword = null;
    target.validuserinfoTwoHintInputNewPassword2 = null;
    target.validuserinfoTwoFinish = null;
  }
}
