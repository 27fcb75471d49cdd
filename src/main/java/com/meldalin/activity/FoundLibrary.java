/*
 * Shows a two-page library screen: a ViewPager holds a FoundRanking and a FoundSubject fragment,
 * and a PagerSlidingTabStrip shows tab titles from stringList. The search field does no searching
 * here; a click on it only opens FoundLibrarySearch. Views are bound in initView, the pager is
 * filled in initData, and the bindings are released in onDestroy.
 */
package com.meldalin.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.fragment.FoundRanking;
import com.meldalin.ui.PagerSlidingTabStrip;
import com.meldalin.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class FoundLibrary extends BaseActivity implements View.OnClickListener {

    /**
     * Package-visible so FoundLibrary$$ViewBinder can assign them.
     */
    Toolbar toolbar;
    EditText editText;

    private PagerSlidingTabStrip pagerSlidingTabStrip;
    private ViewPager viewPager;

    private List<Fragment> fragmentList;
    private List<String> stringList;
    private List<Integer> drawableSelectorResIdList;
    private FoundRanking foundRanking;
    private com.meldalin.fragment.FoundSubject foundSubject;

    @Override
    public int getLayoutResId() {
        return R.layout.found_library;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        pagerSlidingTabStrip = (PagerSlidingTabStrip) findViewById(R.id.pagerSlidingTabStrip);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initToolBar(toolbar, true, "孤独症文库");
        fragmentList = new ArrayList<>();
        stringList = new ArrayList<>();
        drawableSelectorResIdList = new ArrayList<>();
        // Fragments and titles are matched by index: position 0 is the ranking page and position 1
        // the subject page.
        fragmentList.add(new FoundRanking());
        fragmentList.add(new com.meldalin.fragment.FoundSubject());
        stringList.add("排行");
        stringList.add("专题");
        drawableSelectorResIdList.add(R.drawable.selector_baike_top_bg);
        drawableSelectorResIdList.add(R.drawable.selector_baike_top_bg);
        drawableSelectorResIdList.add(R.drawable.selector_baike_top_bg);
        // The tab strip is attached only after the pager has its adapter, so both pages already
        // exist when the tabs are laid out.
        viewPager.setAdapter(new Adapter(getSupportFragmentManager()));
        // With the offscreen limit equal to the page count, both fragments stay alive while
        // switching tabs instead of being rebuilt.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        pagerSlidingTabStrip.setViewPager(viewPager);
    }

    @Override
    public void initListener() {
        // The search box acts as a button: a click opens the search screen with no extras.
        editText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.editText:
                ActivityUtils.jumpToActivity(FoundLibrary.this, FoundLibrarySearch.class, null);
                break;
        }
    }

    /**
     * Serves the prebuilt fragment instances by position; FragmentPagerAdapter keeps a fragment
     * once added, so getItem is only consulted the first time a position is shown.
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

    class AdapterIconSelector extends FragmentPagerAdapter implements PagerSlidingTabStrip.IconSeletorProvider {

        public AdapterIconSelector(FragmentManager fm) {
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

        @Override
        public int getPageIconSeletorResId(int position) {
            return drawableSelectorResIdList.get(position);
        }

        @Override
        public int getPageIconSeletorDrawablePadding(int position) {
            return 0;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound fields through the ViewBinder after the base teardown.
        ButterKnife.unbind(this);
    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }
}
