/*
 * Shows the user's orders as two swipeable pages, unpaid orders and consumption records, with a
 * tab strip above them. initData builds parallel lists of fragments, titles and icon selector ids,
 * where index i of each list describes page i. It then gives the pager an Adapter and binds the
 * strip to the pager. AdapterIconSelector serves the same pages plus a per-page icon selector, for
 * a strip that draws icons.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.fragment.IngClass_MyOrder_Record;
import com.meldalin.fragment.IngClass_MyOrder_UnPaid;
import com.meldalin.ui.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class IngClass_MyOrder extends BaseActivity {
    private Toolbar toolbar;

    private PagerSlidingTabStrip pagerSlidingTabStrip;
    private ViewPager viewPager;

    private List<Fragment> fragmentList;
    private List<String> stringList;
    /**
     * Parallel to fragmentList; read only by AdapterIconSelector.
     */
    private List<Integer> drawableSelectorResIdList;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_ingclass_myorder;
    }

    @Override
    public void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolBar);
        initToolBar(toolbar, true, "我的订单", "");
        pagerSlidingTabStrip = (PagerSlidingTabStrip) findViewById(R.id.pagerSlidingTabStrip);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        fragmentList = new ArrayList<Fragment>();
        stringList = new ArrayList<String>();
        drawableSelectorResIdList = new ArrayList<Integer>();

        // The order here sets the page order; the titles below must follow the same order and
        // count.
        fragmentList.add(new IngClass_MyOrder_UnPaid());
        fragmentList.add(new IngClass_MyOrder_Record());

        stringList.add("待支付");
        stringList.add("消费记录");

        drawableSelectorResIdList.add(R.drawable.selector_baike_top_bg);
        drawableSelectorResIdList.add(R.drawable.selector_baike_top_bg);

        Adapter adapter = new Adapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // A limit equal to the page count, two here, keeps every page's fragment alive, so
        // switching tabs does not rebuild either one.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        // The strip reads the page count and titles from the pager's adapter, so the adapter is
        // set first.
        pagerSlidingTabStrip.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void initListener() {

    }


    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }

    /**
     * Inner class that reads the activity's lists. FragmentPagerAdapter calls getItem only when
     * the FragmentManager does not already hold the page's fragment, so the prebuilt instances are
     * used the first time each page is shown.
     */
    class Adapter extends FragmentPagerAdapter {
        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Index must stay within stringList, which has one title per fragment.
            return stringList.get(position);
        }
    }

    class AdapterIconSelector extends FragmentPagerAdapter implements PagerSlidingTabStrip.IconSeletorProvider {
        public AdapterIconSelector(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public int getPageIconSeletorResId(int i) {
            // Returns the selector resource for page i from the list built in initData.
            return drawableSelectorResIdList.get(i);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return stringList.get(position);
        }

        @Override
        public int getPageIconSeletorDrawablePadding(int position) {
            // No extra space between each tab's icon and its title.
            return 0;
        }
    }

}
