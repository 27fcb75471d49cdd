/*
 * Generated Butter Knife binder for NewRegister: bind looks up each view by id in the given source
 * and stores it in the matching field, and unbind sets the same eleven fields back to null.
 * NewRegister calls ButterKnife.bind in initView and ButterKnife.unbind in onDestroy, which reach
 * this class, so every view field is null outside that window.
 */
package com.meldalin.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.meldalin.R;

/**
 * ViewBinding using Butter Knife
 */
public class NewRegister$$ViewBinder<T extends NewRegister> implements ButterKnife.ViewBinder<T> {
    /**
     * Each id goes through findRequiredView, so a layout missing any of them fails at bind time
     * instead of leaving a null field. castView then converts the View to the field's declared
     * type. The quoted field name is used only in the error message when either step fails.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
        target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
        view = finder.findRequiredView(source, R.id.et_registeredPhone, "field 'etRegisteredPhone'");
        target.etRegisteredPhone = finder.castView(view, R.id.et_registeredPhone, "field 'etRegisteredPhone'");
        view = finder.findRequiredView(source, R.id.registered_clear_phone, "field 'registeredClearPhone'");
        target.registeredClearPhone = finder.castView(view, R.id.registered_clear_phone, "field 'registeredClearPhone'");
        view = finder.findRequiredView(source, R.id.et_registeredcodetext, "field 'etRegisteredcodetext'");
        target.etRegisteredcodetext = finder.castView(view, R.id.et_registeredcodetext, "field 'etRegisteredcodetext'");
        view = finder.findRequiredView(source, R.id.tv_registeredgetcode, "field 'tvRegisteredgetcode'");
        target.tvRegisteredgetcode = finder.castView(view, R.id.tv_registeredgetcode, "field 'tvRegisteredgetcode'");
        view = finder.findRequiredView(source, R.id.et_registeredpassword, "field 'etRegisteredpassword'");
        target.etRegisteredpassword = finder.castView(view, R.id.et_registeredpassword, "field 'etRegisteredpassword'");
        view = finder.findRequiredView(source, R.id.et_registeredpasswordtwo, "field 'etRegisteredpasswordtwo'");
        target.etRegisteredpasswordtwo = finder.castView(view, R.id.et_registeredpasswordtwo, "field 'etRegisteredpasswordtwo'");
        view = finder.findRequiredView(source, R.id.btn_registered, "field 'btnRegistered'");
        target.btnRegistered = finder.castView(view, R.id.btn_registered, "field 'btnRegistered'");
        view = finder.findRequiredView(source, R.id.register_userAgreement, "field 'register_userAgreement'");
        target.register_userAgreement = finder.castView(view, R.id.register_userAgreement, "field 'register_userAgreement'");
        view = finder.findRequiredView(source, R.id.register_userPrivacy, "field 'register_userPrivacy'");
        target.register_userPrivacy = finder.castView(view, R.id.register_userPrivacy, "field 'register_userPrivacy'");
        view = finder.findRequiredView(source, R.id.cb_bind_protocol, "field 'cbBindProtocol'");
        target.cbBindProtocol = finder.castView(view, R.id.cb_bind_protocol, "field 'cbBindProtocol'");
    }

    /**
     * Drops every view reference so the activity keeps no views after it is destroyed; code that
     * reads these fields after this point gets null.
     */
    @Override
    public void unbind(T target) {
        target.toolBar = null;
        target.etRegisteredPhone = null;
        target.registeredClearPhone = null;
        target.etRegisteredcodetext = null;
        target.tvRegisteredgetcode = null;
        target.etRegisteredpassword = null;
        target.etRegisteredpasswordtwo = null;
        target.btnRegistered = null;
        target.register_userAgreement = null;
        target.register_userPrivacy = null;
        target.cbBindProtocol = null;
    }
}
