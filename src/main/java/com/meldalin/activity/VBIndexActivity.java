/*
 * Builds a three-page screen: a ViewPager holds the online evaluation, check report and video
 * recommendation fragments, and a MagicIndicator tab strip above it takes its titles, colours and
 * underline from a CommonNavigator adapter. ViewPagerHelper ties the strip to the pager, so
 * swiping moves the underline and tapping a title moves the pager. The back view finishes the
 * activity. Results from started activities choose the page to show and may reload the report
 * fragment.
 */
package com.meldalin.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.meldalin.R;
import com.meldalin.adapter.ViewPageAdapter;
import com.meldalin.base.BaseActivity;
import com.meldalin.base.BaseFragment;
import com.meldalin.fragment.CheckReportFragment;
import com.meldalin.fragment.OnlineEvaluationFragment;
import com.meldalin.fragment.VideoRecommendedFragment;
import com.meldalin.widget.ColorFlipPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class VBIndexActivity extends BaseActivity {

    ImageView back;
    MagicIndicator magicIndicator;
    View view;
    ViewPager viewPager;
    /**
     * Fragment order sets the page indexes: 0 is fragment1, 1 is fragment2 and 2 is fragment3, and
     * onActivityResult relies on these indexes.
     */
    private List<BaseFragment> fragmentList;
    private OnlineEvaluationFragment fragment1;//在线评估
    private CheckReportFragment fragment2;//查看报告
    private VideoRecommendedFragment fragment3;//视频推荐

    @Override
    public void initView() {
        ButterKnife.bind(this);
        fragmentList = new ArrayList<>();
        fragment1 = new OnlineEvaluationFragment();
        fragment2 = new CheckReportFragment();
        fragment3 = new VideoRecommendedFragment();
        fragmentList.add(fragment1);
        fragmentList.add(fragment2);
        fragmentList.add(fragment3);
        // Titles are matched to pages by position, so this array must stay in the same order as
        // fragmentList.
        final String[] titleStrs = {"在线评估", "查看报告","视频推荐"};
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titleStrs == null ? 0 : titleStrs.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                SimplePagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);
                colorFlipPagerTitleView.setNormalColor(Color.parseColor("#FFB2B6BE"));
                colorFlipPagerTitleView.setSelectedColor(Color.parseColor("#FF2B2F39"));
                colorFlipPagerTitleView.setTextSize(18);
                colorFlipPagerTitleView.setText(titleStrs[i]);
                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // i is the tapped title's position, which equals the page index because
                        // titles and fragments share the same order.
                        viewPager.setCurrentItem(i);

                    }
                });
                return colorFlipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineWidth(UIUtil.dip2px(VBIndexActivity.this, 16));
                indicator.setLineHeight(UIUtil.dip2px(VBIndexActivity.this, 3));
                indicator.setColors(Color.parseColor("#FF1DBFB3"));
                indicator.setRoundRadius(UIUtil.dip2px(VBIndexActivity.this, 4));
                // MODE_EXACTLY draws the line at the fixed 16dp width set above rather than
                // spanning the whole title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        viewPager.setAdapter(new ViewPageAdapter(getSupportFragmentManager(), fragmentList));
        // Registers the pager's page-change events with the strip, so the underline and the
        // selected title follow swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }


    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_vbindex;
    }

    /**
     * Called by the generated binder's debounced click on the back view.
     */
    public void onViewClicked() {
        finish();
    }

    /**
     * Request code 1 with RESULT_OK opens page 2 (video recommendations). Request code 0 opens
     * page 2 on RESULT_OK or page 1 (check report) on result code 1, and in both of those cases
     * also reloads the report fragment; any other result for code 0 changes nothing. Example: code
     * 0 with result 1 shows page 1 and calls fragment2.loadData().
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            viewPager.setCurrentItem(2);
        }
        if (requestCode==0){
            if (resultCode==RESULT_OK){
                viewPager.setCurrentItem(2);
            }else if (resultCode==1){
                viewPager.setCurrentItem(1);
            }
            if (resultCode==RESULT_OK||resultCode==1){
                fragment2.loadData();
            }
        }
    }
}
