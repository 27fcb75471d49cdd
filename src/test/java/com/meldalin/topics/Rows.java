/*
 * Clicks or long-presses the first visible view showing an exact text, the way a finger would. A
 * depth-first walk finds the text view, then the code climbs to the first ancestor that reacts,
 * because text inside a row usually has no listener of its own.
 */
package com.meldalin.topics;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

/** 像用户那样点（或长按）一下显示某段文字的地方：从那个 TextView 往上找第一个能点的 view。 */
final class Rows {

    private Rows() {
    }

    static void tap(View root, String text) {
        clickable(root, text, false).performClick();
    }

    /** 长按显示 text 的那一行。 */
    static void longPress(View root, String text) {
        clickable(root, text, true).performLongClick();
    }

    /**
     * A tap climbs until a view has click listeners, and a long press until a view is
     * long-clickable. Once the parent is no longer a View, the window root has been passed and the
     * lookup fails.
     */
    private static View clickable(View root, String text, boolean longPress) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no view shows " + text);
        }
        while (longPress ? !v.isLongClickable() : !v.hasOnClickListeners()) {
            ViewParent p = v.getParent();
            if (!(p instanceof View)) {
                throw new AssertionError(text + " is in nothing clickable");
            }
            v = (View) p;
        }
        return v;
    }

    /**
     * Pre-order search in child order, so the first match wins. A view that is not VISIBLE
     * (invisible or gone) hides its whole subtree.
     */
    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
