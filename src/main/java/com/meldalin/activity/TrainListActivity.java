/*
 * Shows the user's trainings in two tabs, those applied to and those published, each served by its
 * own fragment through a ViewPager with a tab strip. ButterKnife fills the view fields, so bind
 * must run in initView before any of them is used, and onDestroy unbinds them.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.fragment.MyApplyFragment;
import com.meldalin.fragment.MyReleaseFragment;
import com.meldalin.ui.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class TrainListActivity extends BaseActivity {

    // Views are bound by TrainListActivity$$ViewBinder
    Toolbar toolBar;
    PagerSlidingTabStrip pagerSlidingTabStrip;
    ViewPager topicViewPager;
    private List<String> stringList;
    private List<Fragment> fragmentList;
    LinearLayout llTrainDate;
    LinearLayout llDefault;
    private MyApplyFragment applyFragment;
    private MyReleaseFragment releaseFragment;
    private List<Integer> drawableSelectorResIdList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // Fills toolBar, pagerSlidingTabStrip, topicViewPager, llTrainDate and llDefault through
        // the generated binder; every line below depends on it.
        ButterKnife.bind(this);
        initToolBar(toolBar, true, "我的培训");
        stringList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        drawableSelectorResIdList = new ArrayList<>();
        // Titles are matched to fragments by index, so the two lists must keep the same order.
        stringList.add("我报名的");
        stringList.add("我发布的");
        drawableSelectorResIdList.add(R.drawable.selector_baike_top_bg);

        if (applyFragment == null) {
            applyFragment = new MyApplyFragment();
        }

        if (releaseFragment == null) {
            releaseFragment = new MyReleaseFragment();
        }

        fragmentList.add(applyFragment);
        fragmentList.add(releaseFragment);

        topicViewPager.setAdapter(new Adapter(getSupportFragmentManager()));
        // A limit equal to the page count keeps both fragments alive across tab switches.
        topicViewPager.setOffscreenPageLimit(fragmentList.size());
        pagerSlidingTabStrip.setViewPager(topicViewPager);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_train_list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the base class has torn down.
        ButterKnife.unbind(this);
    }


    @Override
    public void initListener() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }

    /**
     * Reads fragments and titles from the activity's lists by position.
     */
    class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return stringList.get(position);
        }

    }

}
