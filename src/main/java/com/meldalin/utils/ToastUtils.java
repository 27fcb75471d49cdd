/*
 * Keeps one static Toast and cancels it before showing the next, so only the latest message stays
 * visible.
 */
package com.meldalin.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示：同一时间只显示一条，新的提示替换还在显示的旧提示
 */
public class ToastUtils {

    /**
     * Built from the application context, so this static reference keeps no Activity alive.
     */
    private static Toast toast;

    /**
     * @param duration Toast.LENGTH_SHORT(0) 或 Toast.LENGTH_LONG(1)
     */
    public static void makeText(Context context, CharSequence text, int duration) {
        if (context == null) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), text, duration);
        toast.show();
    }
}
