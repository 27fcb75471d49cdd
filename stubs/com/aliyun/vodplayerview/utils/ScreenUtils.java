// Stand-in for the Aliyun video player (a renderer: it needs native decoding libraries and the
// makers' video servers, which are not here): written from this app's callers.
package com.aliyun.vodplayerview.utils;

import android.content.Context;

public class ScreenUtils {

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
