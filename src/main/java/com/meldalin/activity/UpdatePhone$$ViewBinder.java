/*
 * Binds the views of the phone-change screen into the matching fields of an UpdatePhone target,
 * and sends taps on the send-code and confirm views to the target's onClick. unbind nulls all five
 * fields again, so the fields hold views only between bind and unbind.
 */
package com.meldalin.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;

public class UpdatePhone$$ViewBinder<T extends  UpdatePhone> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the source, and the quoted description
        // names the field in that failure.
        view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
        target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
        view = finder.findRequiredView(source, R.id.updatePhone_phonenumber, "field 'updatePhonePhonenumber'");
        target.updatePhonePhonenumber = finder.castView(view, R.id.updatePhone_phonenumber, "field 'updatePhonePhonenumber'");
        view = finder.findRequiredView(source, R.id.updatePhone_verificationcode, "field 'updatePhoneVerificationcode'");
        target.updatePhoneVerificationcode = finder.castView(view, R.id.updatePhone_verificationcode, "field 'updatePhoneVerificationcode'");
        view = finder.findRequiredView(source, R.id.updatePhone_sendverificationcode, "field 'sendverificationcode' and method 'onClick'");
        target.sendverificationcode = finder.castView(view, R.id.updatePhone_sendverificationcode, "field 'sendverificationcode'");
        // The debouncing listener filters rapid repeat taps, so a double tap does not reach
        // onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                // target is final so this anonymous listener can capture it, and both clickable
                // views share the one onClick, which tells them apart by id.
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.updatePhone_confirm, "field 'updatePhoneConfirm' and method 'onClick'");
        target.updatePhoneConfirm = finder.castView(view, R.id.updatePhone_confirm, "field 'updatePhoneConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners set in bind stay attached to
        // the views.
        target.toolBar = null;
        target.updatePhonePhonenumber = null;
        target.updatePhoneVerificationcode = null;
        target.sendverificationcode = null;
        target.updatePhoneConfirm = null;
    }
}
