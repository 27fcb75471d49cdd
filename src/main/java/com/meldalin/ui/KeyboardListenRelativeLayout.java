package com.meldalin.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 监听软键盘的 RelativeLayout：窗口 adjustResize 时键盘弹出/收起会改变本布局高度，
 * 在 onSizeChanged 里据此回调：-3 键盘弹出，-2 键盘隐藏。
 */
public class KeyboardListenRelativeLayout extends RelativeLayout {

    /** 键盘隐藏 */
    public static final int KEYBOARD_STATE_HIDE = -2;
    /** 键盘弹出 */
    public static final int KEYBOARD_STATE_SHOW = -3;

    private IOnKeyboardStateChangedListener onKeyboardStateChangedListener;
    private int maxHeight;

    public KeyboardListenRelativeLayout(Context context) {
        super(context);
    }

    public KeyboardListenRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnKeyboardStateChangedListener(IOnKeyboardStateChangedListener listener) {
        this.onKeyboardStateChangedListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 宽度变了是旋屏等，重新记最大高度
        if (oldw != 0 && oldw != w) {
            maxHeight = h;
            return;
        }
        maxHeight = Math.max(maxHeight, Math.max(h, oldh));
        if (oldh == 0 || onKeyboardStateChangedListener == null) {
            return;
        }
        // 高度变化超过屏高的 1/5 才算键盘（排除状态栏等小变化）
        int threshold = getResources().getDisplayMetrics().heightPixels / 5;
        if (oldh - h > threshold) {
            onKeyboardStateChangedListener.onKeyboardStateChanged(KEYBOARD_STATE_SHOW);
        } else if (h - oldh > threshold && h >= maxHeight) {
            onKeyboardStateChangedListener.onKeyboardStateChanged(KEYBOARD_STATE_HIDE);
        }
    }

    public interface IOnKeyboardStateChangedListener {
        void onKeyboardStateChanged(int state);
    }
}
