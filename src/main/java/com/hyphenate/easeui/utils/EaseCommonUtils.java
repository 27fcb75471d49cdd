/*
 * Reports whether the device has a usable connection. It returns true only when the context is
 * non-null, the connectivity service exists, and the active network is both available and
 * connected; every other case returns false.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 聊天模块的公共工具
 */
public class EaseCommonUtils {

    /**
     * 网络是否可用
     */
    public static boolean isNetWorkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isAvailable() && info.isConnected();
    }
}
