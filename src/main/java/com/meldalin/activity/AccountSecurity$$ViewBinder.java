/*
 * Connects the account security layout to an AccountSecurity instance. bind finds each view by id
 * and casts it into the target's field. It also attaches click listeners to the phone,
 * change-password, WeChat, cancel-account and set-password rows, and all of them forward to the
 * target's onClick. The set-password row gets a listener but no field, and the two text views get
 * fields but no listener. unbind sets the seven stored fields back to null, so the target must not
 * use them after that call.
 */
package com.meldalin.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;

public class AccountSecurity$$ViewBinder<T extends com.meldalin.activity.AccountSecurity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: a missing id makes bind fail with the quoted description instead
    // of leaving the field null.
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolBar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.account_security_phone, "field 'accountSecurityPhone' and method 'onClick'");
    target.accountSecurityPhone = finder.castView(view, R.id.account_security_phone, "field 'accountSecurityPhone'");
    // The debouncing wrapper ignores rapid repeat taps, and the view passed on lets onClick pick
    // the action by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.account_security_updatapassword, "field 'accountSecurityUpdatapassword' and method 'onClick'");
    target.accountSecurityUpdatapassword = finder.castView(view, R.id.account_security_updatapassword, "field 'accountSecurityUpdatapassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // The activity later switches this row's clickability on or off, but the listener itself is
    // always attached here.
    view = finder.findRequiredView(source, R.id.rl_isBindWechat, "field 'rl_isBindWechat' and method 'onClick'");
    target.rl_isBindWechat = finder.castView(view, R.id.rl_isBindWechat, "field 'rl_isBindWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // The two text views are display-only, so they get a field but no listener.
    view = finder.findRequiredView(source, R.id.tv_currentnumber, "field 'tv_currentnumber'");
    target.tv_currentnumber = finder.castView(view, R.id.tv_currentnumber, "field 'tv_currentnumber'");
    view = finder.findRequiredView(source, R.id.tv_isBindWechat, "field 'tv_isBindWechat'");
    target.tv_isBindWechat = finder.castView(view, R.id.tv_isBindWechat, "field 'tv_isBindWechat'");
    view = finder.findRequiredView(source, R.id.rl_cancel, "field 'rl_cancel' and method 'onClick'");
    target.rl_cancel = finder.castView(view, R.id.rl_cancel, "field 'rl_cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // Only a listener is attached, so unbind has nothing to clear for this row.
    view = finder.findRequiredView(source, R.id.account_setuppassword_phone, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Listeners remain on the views after this call; only the target's references are dropped.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.accountSecurityPhone = null;
    target.accountSecurityUpdatapassword = null;
    target.rl_isBindWechat = null;
    target.tv_currentnumber = null;
    target.tv_isBindWechat = null;
    target.rl_cancel = null;
  }
}
