/*
 * Hosts a two-page swipe view with "社区" and "关注" tabs, each backed by a fragment, under a header
 * with back and search buttons. initView finds the views, initData builds the fragment, title and
 * drawable lists and attaches the pager adapter and tab strip, and initListener wires the two
 * buttons. The inner Adapter serves pages straight from fragmentList and stringList, so both lists
 * must be filled before the adapter is set. setFlag lets other code switch pages by index.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.example.john.greendaodemo.gen.ArticlefontbeanDao;
import com.meldalin.R;
import com.meldalin.application.MyApplication;
import com.meldalin.base.BaseActivity;
import com.meldalin.fragment.HomePageAttention;
import com.meldalin.fragment.HomePageCommunity;
import com.meldalin.fragment.HomePageHandpick;
import com.meldalin.ui.PagerSlidingTabStrip;
import com.meldalin.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区界面
 */

public class Community extends BaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_homepage;
    }

    private ImageView back;
    private RelativeLayout homeSearch;

    private ViewPager viewPager;
    private PagerSlidingTabStrip pagerSlidingTabStrip;
    private List<Fragment> fragmentList;

    private List<String> stringList;

    private List<Integer> drawableSelectorResIdList;

    private HomePageCommunity homePageCommunity;
    private HomePageAttention homePageFocus;
    private HomePageHandpick homePageHandpick;
    private String flag;

    public String getFlag() {
        return flag;
    }

    /**
     * Stores the page index as text and, when it is not null, moves the pager there; for example,
     * "1" shows the "关注" page. It needs viewPager from initView, and a non-numeric value throws
     * NumberFormatException from Integer.parseInt.
     */
    public void setFlag(String flag) {
        this.flag = flag;

        if (this.flag != null) {


            viewPager.setCurrentItem(Integer.parseInt(flag));


        }

    }


    @Override
    public void initView() {

        back = (ImageView) findViewById(R.id.back);
        pagerSlidingTabStrip = (PagerSlidingTabStrip) findViewById(R.id.pagerSlidingTabStrip);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        homeSearch = (RelativeLayout) findViewById(R.id.homeSearch);

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        ButterKnife.bind(this);

        MyApplication.getInstance().getDaoSession().getArticlefontbeanDao().queryBuilder()
                .where(ArticlefontbeanDao.Properties.Type.eq("community")).list();

        fragmentList = new ArrayList<>();
        stringList = new ArrayList<>();
        drawableSelectorResIdList = new ArrayList<>();

        // The order of fragments here must match the order of titles added to stringList below.
        fragmentList.add(new HomePageCommunity());

        fragmentList.add(new HomePageAttention());

        stringList.add("社区");
        stringList.add("关注");

        // One drawable entry per tab; both tabs use the same selector.
        drawableSelectorResIdList.add(R.drawable.selector_baike_top_bg);
        drawableSelectorResIdList.add(R.drawable.selector_baike_top_bg);

        viewPager.setAdapter(new Adapter(getSupportFragmentManager()));
        // The offscreen limit equals the page count (2), so both fragments stay alive while the
        // user switches tabs.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        // The tab strip is attached after the adapter so it can read the page titles from it.
        pagerSlidingTabStrip.setViewPager(viewPager);
        viewPager.setCurrentItem(0);

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void initListener() {

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Community.this.finish();

            }
        });

        // Opens HomePageSearch with no extras.
        homeSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ActivityUtils.jumpToActivity(Community.this,HomePageSearch.class,null);

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ButterKnife.unbind(this);
    }

    /**
     * Serves pages by position from the outer lists; getCount follows fragmentList, so stringList
     * needs at least as many titles.
     */
    class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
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
