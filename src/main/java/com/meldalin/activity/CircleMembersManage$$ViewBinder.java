/*
 * Binds the toolbar, the right-hand text, the search trigger, the two layout containers, the
 * cancel button and the search input of CircleMembersManage to views in its layout. Only the
 * search trigger and cancel get click listeners, and both call the activity's single onClick,
 * which tells them apart by id. unbind nulls every field that bind set.
 */
package com.meldalin.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;

public class CircleMembersManage$$ViewBinder<T extends CircleMembersManage> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.right = finder.castView(finder.findRequiredView(source, R.id.right, "field 'right'"), R.id.right, "field 'right'");
        target.toolBar = finder.castView(finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'"), R.id.toolBar, "field 'toolBar'");
        View searchView;
        // The message names both the field and the onClick method, so a missing view reports both
        // uses in its error.
        searchView = finder.findRequiredView(source, R.id.search, "field 'search' and method 'onClick'");
        target.search = finder.castView(searchView, R.id.search, "field 'search'");
        // The debounced listener drops rapid repeat taps, so a double tap cannot toggle the soft
        // keyboard twice.
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.showLayout = finder.castView(finder.findRequiredView(source, R.id.showLayout, "field 'showLayout'"), R.id.showLayout, "field 'showLayout'");
        target.searchLayout = finder.castView(finder.findRequiredView(source, R.id.searchLayout, "field 'searchLayout'"), R.id.searchLayout, "field 'searchLayout'");
        View cancelView;
        cancelView = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
        target.cancel = finder.castView(cancelView, R.id.cancel, "field 'cancel'");
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The search input gets no listener here. The activity adds its text watcher in
        // initListener.
        target.InputEditText = finder.castView(finder.findRequiredView(source, R.id.InputEditText, "field 'InputEditText'"), R.id.InputEditText, "field 'InputEditText'");
    }

    @Override
    public void unbind(T target) {
        // Nulls each of the seven fields set in bind, in the same order.
        target.right = null;
        target.toolBar = null;
        target.search = null;
        target.showLayout = null;
        target.searchLayout = null;
        target.cancel = null;
        target.InputEditText = null;
    }
}
