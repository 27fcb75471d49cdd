/*
 * Thin wrappers over android.util.Log that log a null message as the text null and, for info logs,
 * prefix the tag with the owner's simple class name.
 */
package com.meldalin.utils;

import android.util.Log;

/**
 * 日志
 */
public class LogUtils {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * @param owner 打日志的对象，类名作为标签前缀
     */
    public static void i(Object owner, String tag, String msg) {
        String name = owner == null ? "" : owner.getClass().getSimpleName();
        Log.i(name + tag, String.valueOf(msg));
    }
}
