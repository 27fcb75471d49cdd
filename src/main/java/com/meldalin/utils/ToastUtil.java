/*
 * Shows a short toast through the application context and does nothing for a null context; each
 * call creates a separate toast, so rapid calls queue up.
 */
package com.meldalin.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 短时提示
 */
public class ToastUtil {

    public static void show(Context context, CharSequence msg) {
        if (context == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
