package com.meldalin.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.meldalin.R;
import com.meldalin.ui.PagerSlidingTabStrip;

/**
 * Injects five view fields of TrainListActivity by resource id. findRequiredView throws if an id
 * is missing from the inflated layout, so every id here must exist in activity_train_list.
 */
public class TrainListActivity$$ViewBinder<T extends TrainListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
        target.toolBar = (Toolbar) finder.castView(view, R.id.toolBar, "field 'toolBar'");
        view = (View) finder.findRequiredView(source, R.id.pagerSlidingTabStrip, "field 'pagerSlidingTabStrip'");
        target.pagerSlidingTabStrip = (PagerSlidingTabStrip) finder.castView(view, R.id.pagerSlidingTabStrip, "field 'pagerSlidingTabStrip'");
        view = (View) finder.findRequiredView(source, R.id.topic_viewPager, "field 'topicViewPager'");
        target.topicViewPager = (ViewPager) finder.castView(view, R.id.topic_viewPager, "field 'topicViewPager'");
        // Bound, though not otherwise read in TrainListActivity.
        view = (View) finder.findRequiredView(source, R.id.ll_train_date, "field 'llTrainDate'");
        target.llTrainDate = (LinearLayout) finder.castView(view, R.id.ll_train_date, "field 'llTrainDate'");
        view = (View) finder.findRequiredView(source, R.id.ll_default, "field 'llDefault'");
        target.llDefault = (LinearLayout) finder.castView(view, R.id.ll_default, "field 'llDefault'");
    }

    @Override
    public void unbind(T target) {
        target.toolBar = null;
        target.pagerSlidingTabStrip = null;
        target.topicViewPager = null;
        target.llTrainDate = null;
        target.llDefault = null;
    }
}
