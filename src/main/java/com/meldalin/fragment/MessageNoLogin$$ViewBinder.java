/*
 * Binds MessageNoLogin's toolBar and fragmentNotlogin fields and routes taps on fragmentNotlogin
 * to onViewClicked. Both views are required, so bind fails on a layout that lacks either id.
 * unbind clears the two fields but leaves the click listener on the view.
 */
package com.meldalin.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;

public class MessageNoLogin$$ViewBinder<T extends MessageNoLogin> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
        target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
        view = finder.findRequiredView(source, R.id.fragment_notlogin, "field 'fragmentNotlogin' and method 'onViewClicked'");
        target.fragmentNotlogin = finder.castView(view, R.id.fragment_notlogin, "field 'fragmentNotlogin'");
        // DebouncingOnClickListener drops a tap that comes right after one it has accepted, so a
        // quick double tap opens the login screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.toolBar = null;
        target.fragmentNotlogin = null;
    }
}
