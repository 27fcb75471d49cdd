/*
 * Infers soft keyboard visibility from layout changes of a root view and notifies registered
 * listeners only when the state flips. The constructor registers the helper as a global layout
 * listener, so every layout pass runs onGlobalLayout. That method compares the root view's height
 * with the visible window frame. isSoftKeyboardOpened holds the last reported state and starts as
 * closed.
 */
package com.meldalin.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * 监听软键盘的弹出与收起（根据根布局可见高度的变化判断）
 */
public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    private final List<SoftKeyboardStateListener> listeners = new LinkedList<>();
    private final View activityRootView;
    private boolean isSoftKeyboardOpened;

    public SoftKeyboardStateHelper(View activityRootView) {
        this.activityRootView = activityRootView;
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        activityRootView.getWindowVisibleDisplayFrame(r);
        // The difference is the part of the root view hidden by the keyboard or other system
        // windows; for example, a 2000 px root with a visible frame from 0 to 1200 gives 800.
        int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);
        // 高度差超过约 100dp 视为键盘弹出
        int threshold = (int) (100 * activityRootView.getResources().getDisplayMetrics().density);
        // At density 3 the threshold is 300, so a difference of 800 reports opened with 800; a
        // difference exactly equal to the threshold changes nothing.
        if (!isSoftKeyboardOpened && heightDiff > threshold) {
            isSoftKeyboardOpened = true;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardOpened(heightDiff);
            }
        } else if (isSoftKeyboardOpened && heightDiff < threshold) {
            isSoftKeyboardOpened = false;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    /**
     * A listener added after the keyboard opened gets no callback until the next change of state.
     */
    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }
}
