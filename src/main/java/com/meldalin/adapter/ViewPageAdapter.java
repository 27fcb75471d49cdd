/*
 * Adds nothing to TabFragmentPagerAdapter: it only passes the fragment manager and fragment list
 * on to it.
 */
package com.meldalin.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * ViewPager中显示Fragment列表的适配器（同TabFragmentPagerAdapter）
 */
public class ViewPageAdapter extends TabFragmentPagerAdapter {

    public ViewPageAdapter(FragmentManager fm, List<? extends Fragment> fragmentList) {
        super(fm, fragmentList);
    }
}
