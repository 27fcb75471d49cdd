/*
 * Connects the password screen's eight views to the activity's fields, and routes clicks on the
 * confirm button and the three clear buttons to the activity's onClick. bind looks up and casts
 * each view, and unbind nulls every field, so the widgets are usable only between the two calls.
 */
package com.meldalin.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;

public class UpdatePassword$$ViewBinder<T extends UpdatePassword> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view holds each clickable view in turn so that its listener can be attached after the
        // field is assigned.
        View view;
        target.toolBar = finder.castView(finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'"), R.id.toolBar, "field 'toolBar'");
        target.updatePasswordOldpassword = finder.castView(finder.findRequiredView(source, R.id.updatePassword_oldpassword, "field 'updatePasswordOldpassword'"), R.id.updatePassword_oldpassword, "field 'updatePasswordOldpassword'");
        target.updatePasswordNewpassword = finder.castView(finder.findRequiredView(source, R.id.updatePassword_newpassword, "field 'updatePasswordNewpassword'"), R.id.updatePassword_newpassword, "field 'updatePasswordNewpassword'");
        target.updatePasswordNewpassword2 = finder.castView(finder.findRequiredView(source, R.id.updatePassword_newpassword2, "field 'updatePasswordNewpassword2'"), R.id.updatePassword_newpassword2, "field 'updatePasswordNewpassword2'");
        // The description names both the field and the method; it appears in the failure raised
        // when the view is missing.
        view = finder.findRequiredView(source, R.id.updatePassword_confirm, "field 'updatePasswordConfirm' and method 'onClick'");
        target.updatePasswordConfirm = finder.castView(view, R.id.updatePassword_confirm, "field 'updatePasswordConfirm'");
        // Clicks pass through ButterKnife's debouncing listener, which drops a click arriving
        // before the previous one has been handled, and then reach target.onClick with the clicked
        // view, which tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.updatePassword_clear_oldpassword, "field 'updatePasswordClearOldpassword' and method 'onClick'");
        target.updatePasswordClearOldpassword = finder.castView(view, R.id.updatePassword_clear_oldpassword, "field 'updatePasswordClearOldpassword'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.updatePassword_clear_newpassword1, "field 'updatePasswordClearNewpassword1' and method 'onClick'");
        target.updatePasswordClearNewpassword1 = finder.castView(view, R.id.updatePassword_clear_newpassword1, "field 'updatePasswordClearNewpassword1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.updatePassword_clear_newpassword2, "field 'updatePasswordClearNewpassword2' and method 'onClick'");
        target.updatePasswordClearNewpassword2 = finder.castView(view, R.id.updatePassword_clear_newpassword2, "field 'updatePasswordClearNewpassword2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only fields are nulled here; the listeners stay on the views and still hold a reference to
     * target.
     */
    @Override public void unbind(T target) {
        target.toolBar = null;
        target.updatePasswordOldpassword = null;
        target.updatePasswordNewpassword = null;
        target.updatePasswordNewpassword2 = null;
        target.updatePasswordConfirm = null;
        target.updatePasswordClearOldpassword = null;
        target.updatePasswordClearNewpassword1 = null;
        target.updatePasswordClearNewpassword2 = null;
    }
}
