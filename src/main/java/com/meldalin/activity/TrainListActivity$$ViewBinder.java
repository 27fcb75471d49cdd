/*
 * Binds five TrainListActivity fields to views found by id in the given source, and clears them
 * again on unbind.
 */
package com.meldalin.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.meldalin.R;

public class TrainListActivity$$ViewBinder<T extends TrainListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field when the id is missing from the
        // layout, so every view listed here must exist.
        view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
        target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
        view = finder.findRequiredView(source, R.id.pagerSlidingTabStrip, "field 'pagerSlidingTabStrip'");
        target.pagerSlidingTabStrip = finder.castView(view, R.id.pagerSlidingTabStrip, "field 'pagerSlidingTabStrip'");
        view = finder.findRequiredView(source, R.id.topic_viewPager, "field 'topicViewPager'");
        target.topicViewPager = finder.castView(view, R.id.topic_viewPager, "field 'topicViewPager'");
        view = finder.findRequiredView(source, R.id.ll_train_date, "field 'llTrainDate'");
        target.llTrainDate = finder.castView(view, R.id.ll_train_date, "field 'llTrainDate'");
        view = finder.findRequiredView(source, R.id.ll_default, "field 'llDefault'");
        target.llDefault = finder.castView(view, R.id.ll_default, "field 'llDefault'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the references lets the views be released once the activity is done with them.
        target.toolBar = null;
        target.pagerSlidingTabStrip = null;
        target.topicViewPager = null;
        target.llTrainDate = null;
        target.llDefault = null;
    }
}
