/*
 * Binds the views of a CircleAddManage screen into its fields through ButterKnife. bind looks up
 * each required view by id in the source, casts it and stores it in the matching target field.
 * Clicks on the search and cancel views go to target.onClick through debounced listeners, and
 * unbind clears the same six fields.
 */
package com.meldalin.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;

public class CircleAddManage$$ViewBinder<T extends CircleAddManage> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with this description when the id is not in the inflated layout,
        // so each id bound here must exist in the layout.
        view = finder.findRequiredView(source, R.id.search, "field 'search' and method 'onClick'");
        target.search = finder.castView(view, R.id.search, "field 'search'");
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.showLayout = finder.castView(finder.findRequiredView(source, R.id.showLayout, "field 'showLayout'"), R.id.showLayout, "field 'showLayout'");
        target.searchLayout = finder.castView(finder.findRequiredView(source, R.id.searchLayout, "field 'searchLayout'"), R.id.searchLayout, "field 'searchLayout'");
        view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
        target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.InputEditText = finder.castView(finder.findRequiredView(source, R.id.InputEditText, "field 'InputEditText'"), R.id.InputEditText, "field 'InputEditText'");
        target.toolBar = finder.castView(finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'"), R.id.toolBar, "field 'toolBar'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field lets the views be released once the screen is torn down.
        target.search = null;
        target.showLayout = null;
        target.searchLayout = null;
        target.cancel = null;
        target.InputEditText = null;
        target.toolBar = null;
    }
}
