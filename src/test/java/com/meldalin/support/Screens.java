/*
 * Test helpers that pump the Robolectric main looper until a condition holds and gather the
 * visible text of a view tree; tests combine them to wait for text to appear on screen.
 */
package com.meldalin.support;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** 测试里等待主线程上的网络回调，读出界面上显示的文字。 */
public final class Screens {

    private Screens() {
    }

    /** 跑主线程消息，直到 done 为真（最多 30 秒）。 */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        // The deadline is wall-clock time; the 20 ms sleep between polls gives background network
        // threads time to post their replies.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            // idle() runs only messages already due, so callers advance the clock themselves when
            // work is delayed.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** 可见的 TextView 的文字，按界面顺序。 */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A hidden view hides its whole subtree, so the walk stops here.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty text views are skipped; children are visited depth first in child order.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
