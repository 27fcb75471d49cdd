/*
 * Binds a HomePageSearch layout to its activity. It looks up each required view by resource id and
 * stores it in the matching field of the target. Clicks on clear, moredown and finish are routed
 * to the target's single onClick. unbind nulls the same six fields that bind sets, so adding a
 * field means editing both methods.
 */
package com.meldalin.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;

public class HomePageSearch$$ViewBinder<T extends HomePageSearch> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each findRequiredView fails with the quoted
        // description when the id is absent from source, so bind stops at the first missing view.
        View view;
        view = finder.findRequiredView(source, R.id.searchContent, "field 'searchContent'");
        target.searchContent = finder.castView(view, R.id.searchContent, "field 'searchContent'");
        view = finder.findRequiredView(source, R.id.clear, "field 'clear' and method 'onClick'");
        target.clear = finder.castView(view, R.id.clear, "field 'clear'");
        // DebouncingOnClickListener drops clicks that arrive before its reset is posted, so a
        // rapid double tap reaches onClick once; onClick then switches on the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.moredown, "field 'moredown' and method 'onClick'");
        target.moredown = finder.castView(view, R.id.moredown, "field 'moredown'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.finish, "field 'finish' and method 'onClick'");
        target.finish = finder.castView(view, R.id.finish, "field 'finish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.relativeLayout2, "field 'relativeLayout2'");
        target.relativeLayout2 = finder.castView(view, R.id.relativeLayout2, "field 'relativeLayout2'");
        view = finder.findRequiredView(source, R.id.noResult, "field 'noResult'");
        target.noResult = finder.castView(view, R.id.noResult, "field 'noResult'");
    }

    @Override
    public void unbind(T target) {
        target.searchContent = null;
        target.clear = null;
        target.moredown = null;
        target.finish = null;
        target.relativeLayout2 = null;
        target.noResult = null;
    }
}
