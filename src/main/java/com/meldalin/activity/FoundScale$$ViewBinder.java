/*
 * Connects FoundScale to its inflated layout. bind looks up the toolbar and twelve text buttons by
 * resource id and stores each in the target field of the same name. It routes clicks on all twelve
 * buttons to the target's single onClick, which tells them apart by view id. Every lookup is
 * required, so bind can only run once the layout is set on the target. unbind later clears the
 * same thirteen fields.
 */
package com.meldalin.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;

public class FoundScale$$ViewBinder<T extends FoundScale> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup searches source with finder. The description string is used only in the error
     * raised when a view is missing or has the wrong type, so renaming a field means updating
     * these strings too.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each block must attach its listener before the
        // next findRequiredView overwrites it.
        View view;
        // findRequiredView throws if R.id.toolBar is absent, so a layout without it fails here at
        // bind time rather than later with a null field.
        view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
        target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
        // The twelve buttons form four groups of three: view results, retest and start testing,
        // with the group number as the id suffix.
        view = finder.findRequiredView(source, R.id.btn_view_results1, "field 'btnViewResults1' and method 'onClick'");
        target.btnViewResults1 = finder.castView(view, R.id.btn_view_results1, "field 'btnViewResults1'");
        // ButterKnife's debouncing listener drops repeat clicks that arrive within the same
        // main-thread cycle, so a fast double tap triggers onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                // Passes the tapped view to the target, whose onClick switches on its id; a button
                // wired here without a matching case there does nothing.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_view_retest1, "field 'btnViewRetest1' and method 'onClick'");
        target.btnViewRetest1 = finder.castView(view, R.id.btn_view_retest1, "field 'btnViewRetest1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_start_testing1, "field 'btnStartTesting1' and method 'onClick'");
        target.btnStartTesting1 = finder.castView(view, R.id.btn_start_testing1, "field 'btnStartTesting1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClick(p0);
            }
        });
        // Groups 2, 3 and 4 repeat the group 1 pattern; only the ids and fields differ, and every
        // click goes to the same onClick.
        view = finder.findRequiredView(source, R.id.btn_view_results2, "field 'btnViewResults2' and method 'onClick'");
        target.btnViewResults2 = finder.castView(view, R.id.btn_view_results2, "field 'btnViewResults2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_view_retest2, "field 'btnViewRetest2' and method 'onClick'");
        target.btnViewRetest2 = finder.castView(view, R.id.btn_view_retest2, "field 'btnViewRetest2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_start_testing2, "field 'btnStartTesting2' and method 'onClick'");
        target.btnStartTesting2 = finder.castView(view, R.id.btn_start_testing2, "field 'btnStartTesting2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_view_results3, "field 'btnViewResults3' and method 'onClick'");
        target.btnViewResults3 = finder.castView(view, R.id.btn_view_results3, "field 'btnViewResults3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_view_retest3, "field 'btnViewRetest3' and method 'onClick'");
        target.btnViewRetest3 = finder.castView(view, R.id.btn_view_retest3, "field 'btnViewRetest3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_start_testing3, "field 'btnStartTesting3' and method 'onClick'");
        target.btnStartTesting3 = finder.castView(view, R.id.btn_start_testing3, "field 'btnStartTesting3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_view_results4, "field 'btnViewResults4' and method 'onClick'");
        target.btnViewResults4 = finder.castView(view, R.id.btn_view_results4, "field 'btnViewResults4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_view_retest4, "field 'btnViewRetest4' and method 'onClick'");
        target.btnViewRetest4 = finder.castView(view, R.id.btn_view_retest4, "field 'btnViewRetest4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_start_testing4, "field 'btnStartTesting4' and method 'onClick'");
        target.btnStartTesting4 = finder.castView(view, R.id.btn_start_testing4, "field 'btnStartTesting4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls every field bind assigned so the target stops holding the views; the click listeners
     * set in bind are not removed and stay on the views.
     */
    @Override public void unbind(T target) {
        target.toolBar = null;
        target.btnViewResults1 = null;
        target.btnViewRetest1 = null;
        target.btnStartTesting1 = null;
        target.btnViewResults2 = null;
        target.btnViewRetest2 = null;
        target.btnStartTesting2 = null;
        target.btnViewResults3 = null;
        target.btnViewRetest3 = null;
        target.btnStartTesting3 = null;
        target.btnViewResults4 = null;
        target.btnViewRetest4 = null;
        target.btnStartTesting4 = null;
    }
}
