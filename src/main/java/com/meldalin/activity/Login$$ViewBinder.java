/*
 * Connects the Login activity's fields and click handling to the inflated layout. bind looks up
 * each view by id, casts it to the field's declared type and stores it on the target. It also
 * gives seven of those views a click listener that passes the clicked view to target.onClick,
 * which tells them apart by id. The phone, password, code input and code container views are only
 * stored. unbind sets all eleven fields back to null, so the activity holds no views after it is
 * unbound.
 */
package com.meldalin.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;

public class Login$$ViewBinder<T extends com.meldalin.activity.Login> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per bind. The local view is reused for each clickable id, so each listener must be
   * attached right after its own lookup.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description string if the id is not in the layout, so every
    // id bound here must exist in activity_login.
    view = finder.findRequiredView(source, R.id.login_register, "field 'loginRegister' and method 'onClick'");
    target.loginRegister = finder.castView(view, R.id.login_register, "field 'loginRegister'");
    // DebouncingOnClickListener drops further clicks that arrive before the main thread has run
    // again, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_close, "field 'loginClose' and method 'onClick'");
    target.loginClose = finder.castView(view, R.id.login_close, "field 'loginClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_clear_phone, "field 'loginClearPhone' and method 'onClick'");
    target.loginClearPhone = finder.castView(view, R.id.login_clear_phone, "field 'loginClearPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_retrieve_password, "field 'loginRetrievePassword' and method 'onClick'");
    target.loginRetrievePassword = finder.castView(view, R.id.login_retrieve_password, "field 'loginRetrievePassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views are only stored, with no listener; Login reads their text or toggles their
    // visibility itself.
    target.loginPhoneNumber = finder.castView(finder.findRequiredView(source, R.id.login_phoneNumber, "field 'loginPhoneNumber'"), R.id.login_phoneNumber, "field 'loginPhoneNumber'");
    target.loginPassword = finder.castView(finder.findRequiredView(source, R.id.login_Password, "field 'loginPassword'"), R.id.login_Password, "field 'loginPassword'");
    view = finder.findRequiredView(source, R.id.login_wx, "field 'loginWx' and method 'onClick'");
    target.loginWx = finder.castView(view, R.id.login_wx, "field 'loginWx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_verification_codeImg, "field 'loginVerificationCodeImg' and method 'onClick'");
    target.loginVerificationCodeImg = finder.castView(view, R.id.login_verification_codeImg, "field 'loginVerificationCodeImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loginVerificationCode = finder.castView(finder.findRequiredView(source, R.id.login_verification_code, "field 'loginVerificationCode'"), R.id.login_verification_code, "field 'loginVerificationCode'");
    target.itemVerificationCode = finder.castView(finder.findRequiredView(source, R.id.item_verification_code, "field 'itemVerificationCode'"), R.id.item_verification_code, "field 'itemVerificationCode'");
  }

  /**
   * Each field that bind sets is cleared here, so code that uses a view after unbind sees null.
   */
  @Override
  public void unbind(T target) {
    target.loginRegister = null;
    target.loginClose = null;
    target.loginClearPhone = null;
    target.loginRetrievePassword = null;
    target.btnLogin = null;
    target.loginPhoneNumber = null;
    target.loginPassword = null;
    target.loginWx = null;
    target.loginVerificationCodeImg = null;
    target.loginVerificationCode = null;
    target.itemVerificationCode = null;
  }
}
