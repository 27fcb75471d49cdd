/*
 * Connects FoundScale3's share icon, toolbar, web view and start button to its fields, resolving
 * each by id from the source. The two clickable views send debounced clicks to the activity's
 * onClick(View), which tells them apart by view id. unbind clears all four fields.
 */
package com.meldalin.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;

public class FoundScale3$$ViewBinder<T extends com.meldalin.activity.FoundScale3> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws instead of returning null when the id is missing, so the layout
        // must contain go, toolBar, mWebView and start_testing.
        view = finder.findRequiredView(source, R.id.go, "field 'go' and method 'onClick'");
        target.go = finder.castView(view, R.id.go, "field 'go'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.toolBar = finder.castView(finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'"), R.id.toolBar, "field 'toolBar'");
        target.mWebView = finder.castView(finder.findRequiredView(source, R.id.mWebView, "field 'mWebView'"), R.id.mWebView, "field 'mWebView'");
        view = finder.findRequiredView(source, R.id.start_testing, "field 'startTesting' and method 'onClick'");
        target.startTesting = finder.castView(view, R.id.start_testing, "field 'startTesting'");
        // Same handler as go; onClick separates the two by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.go = null;
        target.toolBar = null;
        target.mWebView = null;
        target.startTesting = null;
    }
}
