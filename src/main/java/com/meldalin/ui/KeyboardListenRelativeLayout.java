/*
 * Detects the soft keyboard on every global layout pass by comparing the root view's height with
 * the bottom of the window's visible frame. Only changes of state are reported, through the
 * registered listener. The layout listener is added on attach and removed on detach, so no
 * callbacks arrive while the view is detached. keyboardShown starts false, so nothing is reported
 * until the keyboard is first judged open.
 */
package com.meldalin.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

/**
 * 监听软键盘的 RelativeLayout：每次窗口重新布局时比较窗口可见区域与整个窗口的高度，
 * 被遮住超过 1/4 屏高算键盘弹出。状态变化时回调：-3 键盘弹出，-2 键盘隐藏。
 */
public class KeyboardListenRelativeLayout extends RelativeLayout {

    /** 键盘隐藏 */
    public static final int KEYBOARD_STATE_HIDE = -2;
    /** 键盘弹出 */
    public static final int KEYBOARD_STATE_SHOW = -3;

    private IOnKeyboardStateChangedListener onKeyboardStateChangedListener;
    private boolean keyboardShown;
    private final Rect visible = new Rect();

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            View root = getRootView();
            root.getWindowVisibleDisplayFrame(visible);
            // With a root height of 1920 and a visible bottom of 1100, covered is 820. That
            // exceeds 1920 / 4 = 480, so the keyboard counts as shown.
            int covered = root.getHeight() - visible.bottom;
            boolean shown = covered > getResources().getDisplayMetrics().heightPixels / 4;
            // Global layout fires for many unrelated relayouts, so only a flip of the stored state
            // is passed on.
            if (shown != keyboardShown) {
                keyboardShown = shown;
                if (onKeyboardStateChangedListener != null) {
                    onKeyboardStateChangedListener.onKeyboardStateChanged(shown ? KEYBOARD_STATE_SHOW : KEYBOARD_STATE_HIDE);
                }
            }
        }
    };

    public KeyboardListenRelativeLayout(Context context) {
        super(context);
    }

    public KeyboardListenRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Setting null silences callbacks, but state tracking continues, so a later listener only
     * hears about changes made after it is set.
     */
    public void setOnKeyboardStateChangedListener(IOnKeyboardStateChangedListener listener) {
        this.onKeyboardStateChangedListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onDetachedFromWindow();
    }

    public interface IOnKeyboardStateChangedListener {
        void onKeyboardStateChanged(int state);
    }
}
