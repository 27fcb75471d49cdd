/*
 * Extends the library tab strip for adapters that implement IconSeletorProvider. For each
 * position, such an adapter supplies the tab's background resource and a padding applied equally
 * on all four sides. One page-change listener keeps exactly the tab of the current page selected.
 * With any other adapter, the superclass behaviour is unchanged.
 */
package com.meldalin.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 本应用的标签条：与 com.gxz.PagerSlidingTabStrip 相同（每页一个标签，点击切页，指示线跟随），
 * 另外当 ViewPager 的适配器实现 IconSeletorProvider 时，每个标签用它给的 selector 作背景、
 * 给的值作内边距，选中的标签处于 selected 状态。
 */
public class PagerSlidingTabStrip extends com.gxz.PagerSlidingTabStrip {

    public PagerSlidingTabStrip(Context context) {
        super(context);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setViewPager(final ViewPager pager) {
        super.setViewPager(pager);
        PagerAdapter adapter = pager.getAdapter();
        // Tabs are read as the children of the strip's first child, so this runs only after
        // super.setViewPager has built them.
        if (!(adapter instanceof IconSeletorProvider) || getChildCount() == 0) {
            return;
        }
        IconSeletorProvider provider = (IconSeletorProvider) adapter;
        final ViewGroup tabs = (ViewGroup) getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            int padding = provider.getPageIconSeletorDrawablePadding(i);
            tab.setBackgroundResource(provider.getPageIconSeletorResId(i));
            tab.setPadding(padding, padding, padding, padding);
        }
        selectTab(tabs, pager.getCurrentItem());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(tabs, position);
            }
        });
    }

    /**
     * Every other tab is cleared, so an out-of-range position leaves no tab selected.
     */
    private static void selectTab(ViewGroup tabs, int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setSelected(i == position);
        }
    }

    /**
     * 适配器提供每个标签的背景 selector 和内边距
     */
    public interface IconSeletorProvider {
        int getPageIconSeletorResId(int position);

        int getPageIconSeletorDrawablePadding(int position);
    }
}
