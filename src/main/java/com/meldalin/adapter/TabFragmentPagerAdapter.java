/*
 * Hands a ViewPager the fragments of a fixed list by position; the list is kept as given and must
 * not be null, since getCount reads its size directly.
 */
package com.meldalin.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager中显示Fragment列表的适配器
 */
public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<? extends Fragment> mList;

    public TabFragmentPagerAdapter(FragmentManager fm, List<? extends Fragment> list) {
        super(fm);
        this.mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }
}
