/*
 * Wires a CircleAddMembers screen to its layout: bind looks up each view by resource id, casts it
 * into the matching target field and routes clicks on the cancel and search views to the target's
 * onClick, while unbind drops the field references again.
 */
package com.meldalin.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;

public class CircleAddMembers$$ViewBinder<T extends CircleAddMembers> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent, so every view
        // listed here must exist in the layout that the source holds.
        view = finder.findRequiredView(source, R.id.right, "field 'right'");
        target.right = finder.castView(view, R.id.right, "field 'right'");
        view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
        target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
        view = finder.findRequiredView(source, R.id.searchLayout, "field 'searchLayout'");
        target.searchLayout = finder.castView(view, R.id.searchLayout, "field 'searchLayout'");
        // Cancel is both stored in a field and given a click listener, so its description names
        // both uses.
        view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
        target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.InputEditText, "field 'InputEditText'");
        target.InputEditText = finder.castView(view, R.id.InputEditText, "field 'InputEditText'");
        view = finder.findRequiredView(source, R.id.showLayout, "field 'showLayout'");
        target.showLayout = finder.castView(view, R.id.showLayout, "field 'showLayout'");
        // The search view gets only a listener and no field. Both listeners feed the same onClick,
        // which branches on the view id, and DebouncingOnClickListener ignores rapid repeat
        // clicks.
        view = finder.findRequiredView(source, R.id.search, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the click listeners stay attached to the views.
        target.right = null;
        target.toolBar = null;
        target.searchLayout = null;
        target.cancel = null;
        target.InputEditText = null;
        target.showLayout = null;
    }
}
