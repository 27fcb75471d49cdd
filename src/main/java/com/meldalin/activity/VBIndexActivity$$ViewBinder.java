/*
 * Binds VBIndexActivity's views: each of the four ids is looked up as a required view in the
 * source, cast where the field is a subtype of View, and stored on the target. The back view also
 * gets a debouncing click listener that calls onViewClicked. unbind nulls the same four fields so
 * the target drops its view references.
 */
package com.meldalin.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class VBIndexActivity$$ViewBinder<T extends VBIndexActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.magicIndicator = finder.castView(finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'"), R.id.magic_indicator, "field 'magicIndicator'");
        // The view field is declared as plain View, so the found view is stored without a cast.
        target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
        target.viewPager = finder.castView(finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
    }

    @Override
    public void unbind(T target) {
        target.back = null;
        target.magicIndicator = null;
        target.view = null;
        target.viewPager = null;
    }
}
