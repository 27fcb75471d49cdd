/*
 * Binds ValiduserinfoOne's toolbar, phone field and next button by looking each one up as a
 * required view and casting it to the field's type. The next button also gets a debouncing click
 * listener that calls the target's no-argument onClick, which holds the validation and the
 * request. unbind sets all three fields to null.
 */
package com.meldalin.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;

public class ValiduserinfoOne$$ViewBinder<T extends ValiduserinfoOne> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.toolBar = finder.castView(finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'"), R.id.toolBar, "field 'toolBar'");
        target.validuserinfoOnePhoneNumber = finder.castView(finder.findRequiredView(source, R.id.validuserinfo_one_phoneNumber, "field 'validuserinfoOnePhoneNumber'"), R.id.validuserinfo_one_phoneNumber, "field 'validuserinfoOnePhoneNumber'");
        // One lookup serves both the next field and its click handler, so the description names
        // both.
        view = finder.findRequiredView(source, R.id.validuserinfo_one_next, "field 'validuserinfoOneNext' and method 'onClick'");
        target.validuserinfoOneNext = finder.castView(view, R.id.validuserinfo_one_next, "field 'validuserinfoOneNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.toolBar = null;
        target.validuserinfoOnePhoneNumber = null;
        target.validuserinfoOneNext = null;
    }
}
