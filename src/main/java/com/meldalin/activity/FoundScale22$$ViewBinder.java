/*
 * Wires FoundScale22's toolbar and results button to its fields, and the button to its click
 * handlers. bind looks both views up in the given source. unbind nulls both fields so the activity
 * no longer holds the views.
 */
package com.meldalin.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;

public class FoundScale22$$ViewBinder<T extends com.meldalin.activity.FoundScale22> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.toolBar = finder.castView(finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'"), R.id.toolBar, "field 'toolBar'");
        view = finder.findRequiredView(source, R.id.btnViewResults1,
                "field 'btnViewResults1', method 'onClick', and method 'onClick'");
        target.btnViewResults1 = finder.castView(view, R.id.btnViewResults1, "field 'btnViewResults1'");
        // Each debounced click on the results button first calls onClick(View), which submits the
        // answers, and then calls the no-argument onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.toolBar = null;
        target.btnViewResults1 = null;
    }
}
