/*
 * Connects the new-phone screen's views to its fields and click handling. bind finds each view by
 * id in source, casts it into the matching field of target, and gives the send-code text, the
 * confirm button and the clear button a debouncing listener. That listener forwards the tapped
 * view to onClick, which tells the three apart by id. unbind nulls the same six fields.
 */
package com.meldalin.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;

public class UpdateNewPhone$$ViewBinder<T extends UpdateNewPhone> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each lookup so the clickable views can get a listener after
        // their cast.
        View view;
        view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
        target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
        view = finder.findRequiredView(source, R.id.updateNewPhone_number, "field 'updateNewPhoneNumber'");
        target.updateNewPhoneNumber = finder.castView(view, R.id.updateNewPhone_number, "field 'updateNewPhoneNumber'");
        view = finder.findRequiredView(source, R.id.updateNewPhone_verificationcode, "field 'updateNewPhoneVerificationcode'");
        target.updateNewPhoneVerificationcode = finder.castView(view, R.id.updateNewPhone_verificationcode, "field 'updateNewPhoneVerificationcode'");
        view = finder.findRequiredView(source, R.id.updateNewPhone_sendverificationcode, "field 'updateNewPhoneSendverificationcode' and method 'onClick'");
        target.updateNewPhoneSendverificationcode = finder.castView(view, R.id.updateNewPhone_sendverificationcode, "field 'updateNewPhoneSendverificationcode'");
        // Each of the three listeners calls the same handler, so a new clickable view needs its id
        // added to the switch in onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.updateNewPhone_confirm, "field 'updateeNewPhoneConfirm' and method 'onClick'");
        target.updateeNewPhoneConfirm = finder.castView(view, R.id.updateNewPhone_confirm, "field 'updateeNewPhoneConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.updateNewPhone_clear_phone, "field 'updateNewPhoneClearPhone' and method 'onClick'");
        target.updateNewPhoneClearPhone = finder.castView(view, R.id.updateNewPhone_clear_phone, "field 'updateNewPhoneClearPhone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears only the fields, and the listeners stay on the views. UpdateNewPhone reaches this
     * through ButterKnife.unbind in onDestroy.
     */
    @Override
    public void unbind(T target) {
        target.toolBar = null;
        target.updateNewPhoneNumber = null;
        target.updateNewPhoneVerificationcode = null;
        target.updateNewPhoneSendverificationcode = null;
        target.updateeNewPhoneConfirm = null;
        target.updateNewPhoneClearPhone = null;
    }
}
