/*
 * Converts dp to pixels with the screen density, rounding to nearest: 3 dp at density 1.5 gives 5
 * px.
 */
package com.meldalin.ui;

import android.content.Context;

/**
 * dp 与 px 换算
 */
public class DensityUtils {

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
