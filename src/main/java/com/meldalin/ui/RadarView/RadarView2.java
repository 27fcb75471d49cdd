/*
 * Scales the radar to its own data: maxValue() returns the largest value but never less than 1,
 * and the constructor replaces the area colour.
 */
package com.meldalin.ui.RadarView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 答题游戏的能力雷达图：数值不是百分比，以各项中的最大值为满格（至少 1）；金色区域。
 */
public class RadarView2 extends RadarView {

    public RadarView2(Context context) {
        this(context, null);
    }

    public RadarView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        areaColor = 0xFFF5C11C;
    }

    @Override
    protected double maxValue() {
        // Starting at 1 avoids dividing by zero; values 3, 7 and 5 give 7, so the 7 reaches the
        // outer ring.
        double max = 1;
        for (RadarData data : dataList) {
            max = Math.max(max, data.getPercentage());
        }
        return max;
    }
}
