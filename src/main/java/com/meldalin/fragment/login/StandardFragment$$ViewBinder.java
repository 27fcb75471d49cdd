/*
 * Copies thirteen views from a layout into a StandardFragment's fields and clears them again. Each
 * bind step finds a view by resource id and casts it to the type of the field that receives it.
 * unbind sets the same fields back to null, so bind must come before any code that uses the views.
 */
package com.meldalin.fragment.login;

import android.view.View;

import butterknife.ButterKnife;

import com.meldalin.R;

/**
 * The type parameter lets one binder serve StandardFragment or any subclass of it. The fragment
 * reaches this code through ButterKnife.bind in initView and ButterKnife.unbind in onDestroyView.
 */
public class StandardFragment$$ViewBinder<T extends StandardFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is found with findRequiredView, so a layout that lacks any of these ids stops
   * binding at that view. The quoted text names the field in the resulting error. castView infers
   * the target type from the field being assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_clear_phone, "field 'loginClearPhone'");
    target.loginClearPhone = finder.castView(view, R.id.login_clear_phone, "field 'loginClearPhone'");
    view = finder.findRequiredView(source, R.id.userPhone, "field 'userPhone'");
    target.userPhone = finder.castView(view, R.id.userPhone, "field 'userPhone'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view = finder.findRequiredView(source, R.id.passWord, "field 'passWord'");
    target.passWord = finder.castView(view, R.id.passWord, "field 'passWord'");
    view = finder.findRequiredView(source, R.id.tv_codeLogin, "field 'tvCodeLogin'");
    target.tvCodeLogin = finder.castView(view, R.id.tv_codeLogin, "field 'tvCodeLogin'");
    view = finder.findRequiredView(source, R.id.tv_intentregistered, "field 'tvIntentregistered'");
    target.tvIntentregistered = finder.castView(view, R.id.tv_intentregistered, "field 'tvIntentregistered'");
    view = finder.findRequiredView(source, R.id.intentforgetpassword, "field 'intentforgetpassword'");
    target.intentforgetpassword = finder.castView(view, R.id.intentforgetpassword, "field 'intentforgetpassword'");
    view = finder.findRequiredView(source, R.id.tl_code, "field 'tl_code'");
    target.tl_code = finder.castView(view, R.id.tl_code, "field 'tl_code'");
    view = finder.findRequiredView(source, R.id.verificationcode, "field 'verificationcode'");
    target.verificationcode = finder.castView(view, R.id.verificationcode, "field 'verificationcode'");
    view = finder.findRequiredView(source, R.id.login_verification_codeImg, "field 'login_verification_codeImg'");
    target.login_verification_codeImg = finder.castView(view, R.id.login_verification_codeImg, "field 'login_verification_codeImg'");
    view = finder.findRequiredView(source, R.id.register_userAgreement, "field 'register_userAgreement'");
    target.register_userAgreement = finder.castView(view, R.id.register_userAgreement, "field 'register_userAgreement'");
    view = finder.findRequiredView(source, R.id.register_userPrivacy, "field 'register_userPrivacy'");
    target.register_userPrivacy = finder.castView(view, R.id.register_userPrivacy, "field 'register_userPrivacy'");
    view = finder.findRequiredView(source, R.id.cb_bind_protocol, "field 'cbBindProtocol'");
    target.cbBindProtocol = finder.castView(view, R.id.cb_bind_protocol, "field 'cbBindProtocol'");
  }

  /**
   * Nulls every field set in bind so the fragment drops its references to the old view tree once
   * its view is destroyed.
   */
  @Override public void unbind(T target) {
    target.loginClearPhone = null;
    target.userPhone = null;
    target.btnLogin = null;
    target.passWord = null;
    target.tvCodeLogin = null;
    target.tvIntentregistered = null;
    target.intentforgetpassword = null;
    target.tl_code = null;
    target.verificationcode = null;
    target.login_verification_codeImg = null;
    target.register_userAgreement = null;
    target.register_userPrivacy = null;
    target.cbBindProtocol = null;
  }
}
