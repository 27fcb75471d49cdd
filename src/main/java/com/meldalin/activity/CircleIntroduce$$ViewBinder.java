/*
 * Binds the CircleIntroduce screen's confirm text, toolbar, input and counter to its fields. The
 * confirm view gets a debouncing listener that calls the no-argument target.onClick, and unbind
 * nulls all four fields.
 */
package com.meldalin.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;

public class CircleIntroduce$$ViewBinder<T extends CircleIntroduce> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.right, "field 'right' and method 'onClick'");
        target.right = finder.castView(view, R.id.right, "field 'right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // This onClick takes no view argument, so the handler is not told which view was
                // pressed; only this one view is wired to it.
                target.onClick();
            }
        });
        target.toolBar = finder.castView(finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'"), R.id.toolBar, "field 'toolBar'");
        target.content = finder.castView(finder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'");
        target.content_number = finder.castView(finder.findRequiredView(source, R.id.content_number, "field 'content_number'"), R.id.content_number, "field 'content_number'");
    }

    @Override
    public void unbind(T target) {
        target.right = null;
        target.toolBar = null;
        target.content = null;
        target.content_number = null;
    }
}
