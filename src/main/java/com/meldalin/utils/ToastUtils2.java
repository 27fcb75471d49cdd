/*
 * Same one-at-a-time toast as ToastUtils, but with its own static Toast and centred gravity; the
 * two classes do not cancel each other's toasts.
 */
package com.meldalin.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 居中显示的提示，同一时间只显示一条
 */
public class ToastUtils2 {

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
        // Gravity.CENTER with zero offsets places the toast in the middle of the screen.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
