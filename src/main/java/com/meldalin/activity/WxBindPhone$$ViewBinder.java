/*
 * Wires the views of the phone-binding screen's layout onto the fields of a WxBindPhone target,
 * and clears those fields again. bind looks up each required view by resource id, casts it to the
 * field's widget type and stores it. It routes clicks on the send-code text, the confirm button
 * and the agreement view to the target's single onClick method. unbind nulls the stored fields so
 * the target no longer holds its views.
 */
package com.meldalin.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;

public class WxBindPhone$$ViewBinder<T extends com.meldalin.activity.WxBindPhone> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is absent from the layout, so
   * every id here must exist in the inflated view tree.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.<Toolbar>castView(view, R.id.toolBar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.wxbindphone_phoneNumber, "field 'wxbindphonePhoneNumber'");
    target.wxbindphonePhoneNumber = finder.<EditText>castView(view, R.id.wxbindphone_phoneNumber, "field 'wxbindphonePhoneNumber'");
    view = finder.findRequiredView(source, R.id.wxbindphone_verification_code, "field 'wxbindphoneVerificationCode'");
    target.wxbindphoneVerificationCode = finder.<EditText>castView(view, R.id.wxbindphone_verification_code, "field 'wxbindphoneVerificationCode'");
    // The description names both the field and the method because this one view feeds the field
    // and also gets a click listener below.
    view = finder.findRequiredView(source, R.id.wxbindphone_sendverification_code, "field 'wxbindphoneSendverificationCode' and method 'onClick'");
    target.wxbindphoneSendverificationCode = finder.<TextView>castView(view, R.id.wxbindphone_sendverification_code, "field 'wxbindphoneSendverificationCode'");
    // DebouncingOnClickListener forwards only through doClick, which drops rapid repeated taps.
    // All three listeners call the same target.onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.wxbindphone_loginpassword, "field 'wxbindphoneLoginpassword'");
    target.wxbindphoneLoginpassword = finder.<EditText>castView(view, R.id.wxbindphone_loginpassword, "field 'wxbindphoneLoginpassword'");
    view = finder.findRequiredView(source, R.id.wxbindphone_loginpassword2, "field 'wxbindphoneLoginpassword2'");
    target.wxbindphoneLoginpassword2 = finder.<EditText>castView(view, R.id.wxbindphone_loginpassword2, "field 'wxbindphoneLoginpassword2'");
    view = finder.findRequiredView(source, R.id.wxbindphone_confirm, "field 'wxbindphoneConfirm' and method 'onClick'");
    target.wxbindphoneConfirm = finder.<Button>castView(view, R.id.wxbindphone_confirm, "field 'wxbindphoneConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // This view is bound only for its click, so it gets no field and nothing for it is cleared in
    // unbind.
    view = finder.findRequiredView(source, R.id.userAgreement, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Only the field references are cleared. The click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.toolBar = null;
    target.wxbindphonePhoneNumber = null;
    target.wxbindphoneVerificationCode = null;
    target.wxbindphoneSendverificationCode = null;
    target.wxbindphoneLoginpassword = null;
    target.wxbindphoneLoginpassword2 = null;
    target.wxbindphoneConfirm = null;
  }
}
