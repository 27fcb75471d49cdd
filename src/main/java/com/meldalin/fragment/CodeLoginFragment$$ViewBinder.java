/*
 * Connects the nine widget fields of CodeLoginFragment to views in its inflated layout and clears
 * them again. ButterKnife.bind(this, view) in the fragment's initView runs bind. That method looks
 * up each view by id and casts it into the matching field. ButterKnife.unbind(this) in
 * onDestroyView runs unbind. Because the fragment's click listeners and text watchers read these
 * fields, the fields must be bound before those are set up.
 */
package com.meldalin.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meldalin.R;

public class CodeLoginFragment$$ViewBinder<T extends CodeLoginFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup goes through findRequiredView, so a layout without one of these ids fails at
     * bind time rather than leaving a null field. The quoted description names the field in the
     * error that ButterKnife reports for a missing or wrongly typed view. castView converts the
     * found view to the declared field type (EditText, ImageButton, TextView or Button).
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_userPhone, "field 'etUserPhone'");
        target.etUserPhone = finder.castView(view, R.id.et_userPhone, "field 'etUserPhone'");
        view = finder.findRequiredView(source, R.id.login_clear_phone, "field 'loginClearPhone'");
        target.loginClearPhone = finder.castView(view, R.id.login_clear_phone, "field 'loginClearPhone'");
        view = finder.findRequiredView(source, R.id.et_codetext, "field 'etCodetext'");
        target.etCodetext = finder.castView(view, R.id.et_codetext, "field 'etCodetext'");
        view = finder.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode'");
        target.tvGetcode = finder.castView(view, R.id.tv_getcode, "field 'tvGetcode'");
        view = finder.findRequiredView(source, R.id.tv_notcode, "field 'tvNotcode'");
        target.tvNotcode = finder.castView(view, R.id.tv_notcode, "field 'tvNotcode'");
        view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
        target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
        view = finder.findRequiredView(source, R.id.tv_intentpassword, "field 'tvIntentpassword'");
        target.tvIntentpassword = finder.castView(view, R.id.tv_intentpassword, "field 'tvIntentpassword'");
        view = finder.findRequiredView(source, R.id.register_userAgreement, "field 'register_userAgreement'");
        target.register_userAgreement = finder.castView(view, R.id.register_userAgreement, "field 'register_userAgreement'");
        view = finder.findRequiredView(source, R.id.register_userPrivacy, "field 'register_userPrivacy'");
        target.register_userPrivacy = finder.castView(view, R.id.register_userPrivacy, "field 'register_userPrivacy'");
    }

    /**
     * Nulls every bound field so the fragment keeps no references to views after its view
     * hierarchy is destroyed. Any code that touches these fields after unbind will see null.
     */
    @Override public void unbind(T target) {
        target.etUserPhone = null;
        target.loginClearPhone = null;
        target.etCodetext = null;
        target.tvGetcode = null;
        target.tvNotcode = null;
        target.btnLogin = null;
        target.tvIntentpassword = null;
        target.register_userAgreement = null;
        target.register_userPrivacy = null;
    }
}
