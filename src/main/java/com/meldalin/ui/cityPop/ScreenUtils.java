/*
 * Returns the screen width and height in pixels, taken from the display metrics of the given
 * context's resources.
 */
package com.meldalin.ui.cityPop;

import android.content.Context;

/**
 * 屏幕宽高（像素）
 */
public class ScreenUtils {

    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenH(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
