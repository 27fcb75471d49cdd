/*
 * A pager title that snaps its text colour instead of blending it. While the pager scrolls,
 * onLeave and onEnter switch between the inherited mNormalColor and mSelectedColor once the scroll
 * fraction reaches mChangePercent. onSelected and onDeselected then set the final colour.
 */
package com.meldalin.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 翻页到一半时在普通色和选中色之间切换的标题
 */
public class ColorFlipPagerTitleView extends SimplePagerTitleView {
    //切换颜色的位置
    private float mChangePercent = 0.5f;

    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // The leaving title stays selected below the threshold: 0.4 keeps the selected colour, 0.5
        // turns it normal.
        if (leavePercent >= mChangePercent) {
            setTextColor(mNormalColor);
        } else {
            setTextColor(mSelectedColor);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (enterPercent >= mChangePercent) {
            setTextColor(mSelectedColor);
        } else {
            setTextColor(mNormalColor);
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }
}
