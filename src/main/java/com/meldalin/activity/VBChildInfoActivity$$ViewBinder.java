/*
 * Binds the child-info screen's layout views to VBChildInfoActivity's fields and wires its click
 * handling. bind walks the layout ids in a fixed order: it looks each one up, casts it to the
 * field's type and stores it on the target. For six of the views it also attaches a debounced
 * listener that forwards the tapped view to the target's onViewClicked, which tells them apart by
 * id. unbind then clears every field that bind filled.
 */
package com.meldalin.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;

/**
 * ButterKnife.bind(this) in VBChildInfoActivity.initView uses this binder, and the bound T lets a
 * subclass of the activity share it.
 */
public class VBChildInfoActivity$$ViewBinder<T extends VBChildInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from source, and the quoted text names the
        // field in that error. castView then casts to the field's declared type, so a layout
        // widget of another class fails here at bind time rather than at first use.
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
        target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
        view = finder.findRequiredView(source, R.id.view, "field 'view'");
        // The fields view and view1 are plain View, so they are assigned without castView.
        target.view = view;
        view = finder.findRequiredView(source, R.id.tv_1, "field 'tv1'");
        target.tv1 = finder.castView(view, R.id.tv_1, "field 'tv1'");
        view = finder.findRequiredView(source, R.id.et_child_name, "field 'etChildName'");
        target.etChildName = finder.castView(view, R.id.et_child_name, "field 'etChildName'");
        view = finder.findRequiredView(source, R.id.tv_2, "field 'tv2'");
        target.tv2 = finder.castView(view, R.id.tv_2, "field 'tv2'");
        view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
        target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
        // The description names both the field and onViewClicked because the same view feeds the
        // field and the click binding.
        view = finder.findRequiredView(source, R.id.rl_select_sex, "field 'rlSelectSex' and method 'onViewClicked'");
        target.rlSelectSex = finder.castView(view, R.id.rl_select_sex, "field 'rlSelectSex'");
        // DebouncingOnClickListener collapses rapid repeat taps into one. doClick passes the
        // tapped view on, and the same pattern repeats for the other five clickable views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // target is declared final in the signature so this anonymous listener can capture
                // it.
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_main, "field 'rlMain'");
        target.rlMain = finder.castView(view, R.id.rl_main, "field 'rlMain'");
        view = finder.findRequiredView(source, R.id.tv_3, "field 'tv3'");
        target.tv3 = finder.castView(view, R.id.tv_3, "field 'tv3'");
        view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'");
        target.tvBirthday = finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
        view = finder.findRequiredView(source, R.id.rl_select_birthday, "field 'rlSelectBirthday' and method 'onViewClicked'");
        target.rlSelectBirthday = finder.castView(view, R.id.rl_select_birthday, "field 'rlSelectBirthday'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_4, "field 'tv4'");
        target.tv4 = finder.castView(view, R.id.tv_4, "field 'tv4'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
        target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
        view = finder.findRequiredView(source, R.id.iv_phone_delete, "field 'ivPhoneDelete' and method 'onViewClicked'");
        target.ivPhoneDelete = finder.castView(view, R.id.iv_phone_delete, "field 'ivPhoneDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_5, "field 'tv5'");
        target.tv5 = finder.castView(view, R.id.tv_5, "field 'tv5'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
        target.rlAddress = finder.castView(view, R.id.rl_address, "field 'rlAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Although isClick in the activity may later disable btnNext, this listener stays
        // attached; a disabled Android view delivers no clicks, so onViewClicked only sees
        // btn_next while the form is complete.
        view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_username_delete, "field 'ivUsernameDelete' and method 'onViewClicked'");
        target.ivUsernameDelete = finder.castView(view, R.id.iv_username_delete, "field 'ivUsernameDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
        target.view1 = view;
        view = finder.findRequiredView(source, R.id.rl_username, "field 'rlUsername'");
        target.rlUsername = finder.castView(view, R.id.rl_username, "field 'rlUsername'");
        view = finder.findRequiredView(source, R.id.tv_name_tip, "field 'tvNameTip'");
        target.tvNameTip = finder.castView(view, R.id.tv_name_tip, "field 'tvNameTip'");
        view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
        target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    }

    /**
     * Clears each field bind set. The click listeners stay on the views and still capture target
     * through their closures.
     */
    @Override
    public void unbind(T target) {
        target.back = null;
        target.title = null;
        target.toolBar = null;
        target.view = null;
        target.tv1 = null;
        target.etChildName = null;
        target.tv2 = null;
        target.tvSex = null;
        target.rlSelectSex = null;
        target.rlMain = null;
        target.tv3 = null;
        target.tvBirthday = null;
        target.rlSelectBirthday = null;
        target.tv4 = null;
        target.etPhone = null;
        target.ivPhoneDelete = null;
        target.tv5 = null;
        target.tvAddress = null;
        target.rlAddress = null;
        target.btnNext = null;
        target.ivUsernameDelete = null;
        target.view1 = null;
        target.rlUsername = null;
        target.tvNameTip = null;
        target.tvTip = null;
    }
}
