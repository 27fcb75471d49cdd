/*
 * Connects the ten view fields of StandardFragment to views with matching ids in an inflated
 * layout. bind looks up each required view in the source, casts it to the field's widget type and
 * assigns it. unbind sets the same fields back to null. The fragment's ButterKnife.bind and
 * ButterKnife.unbind calls reach these two methods, so the fields hold views only between those
 * calls.
 */
package com.meldalin.fragment;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meldalin.R;

public class StandardFragment$$ViewBinder<T extends com.meldalin.fragment.StandardFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each field is assigned right after its own view is
    // found, so a failed lookup stops binding partway, with the earlier fields already set.
    View view;
    // findRequiredView raises an error instead of returning null when the id is not in the source.
    // The quoted text names the field in that error message.
    view = finder.findRequiredView(source, R.id.login_clear_phone, "field 'loginClearPhone'");
    target.loginClearPhone = finder.<ImageButton>castView(view, R.id.login_clear_phone, "field 'loginClearPhone'");
    view = finder.findRequiredView(source, R.id.userPhone, "field 'userPhone'");
    target.userPhone = finder.<EditText>castView(view, R.id.userPhone, "field 'userPhone'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = finder.<Button>castView(view, R.id.btn_login, "field 'btnLogin'");
    view = finder.findRequiredView(source, R.id.passWord, "field 'passWord'");
    target.passWord = finder.<EditText>castView(view, R.id.passWord, "field 'passWord'");
    view = finder.findRequiredView(source, R.id.tv_codeLogin, "field 'tvCodeLogin'");
    target.tvCodeLogin = finder.<TextView>castView(view, R.id.tv_codeLogin, "field 'tvCodeLogin'");
    view = finder.findRequiredView(source, R.id.tv_intentregistered, "field 'tvIntentregistered'");
    target.tvIntentregistered = finder.<TextView>castView(view, R.id.tv_intentregistered, "field 'tvIntentregistered'");
    view = finder.findRequiredView(source, R.id.intentforgetpassword, "field 'intentforgetpassword'");
    target.intentforgetpassword = finder.<TextView>castView(view, R.id.intentforgetpassword, "field 'intentforgetpassword'");
    view = finder.findRequiredView(source, R.id.tl_code, "field 'tl_code'");
    target.tl_code = finder.<TextInputLayout>castView(view, R.id.tl_code, "field 'tl_code'");
    view = finder.findRequiredView(source, R.id.verificationcode, "field 'verificationcode'");
    target.verificationcode = finder.<EditText>castView(view, R.id.verificationcode, "field 'verificationcode'");
    view = finder.findRequiredView(source, R.id.login_verification_codeImg, "field 'login_verification_codeImg'");
    target.login_verification_codeImg = finder.<ImageButton>castView(view, R.id.login_verification_codeImg, "field 'login_verification_codeImg'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind set, in the same order, so the fragment holds no view references
    // once its view is gone.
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
  }
}
