/*
 * Adds tap and drag rating to the Star view. When a listener is set and the view is enabled, each
 * touch maps its x position to a star index, stores it with setMark and reports any change.
 * Without a listener, the view only shows the value set through setCountSelected.
 */
package com.meldalin.ui.xlhratingbar_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meldalin.ui.Star;

/**
 * 评分条：设了 OnRatingChangeListener 后可点选，点到第几颗星就选中几颗，选中数变化时回调。
 */
public class XLHRatingBar extends Star {

    private OnRatingChangeListener onRatingChangeListener;

    public XLHRatingBar(Context context) {
        this(context, null);
    }

    public XLHRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置星星总数
     */
    public void setCountNum(int countNum) {
        starCount = countNum;
        setMark(mark);
        requestLayout();
    }

    /**
     * 设置选中的星数
     */
    public void setCountSelected(int countSelected) {
        setMark(countSelected);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 没设监听的只用来展示评分，不接管触摸（列表行的点击照常）
        if (!isEnabled() || onRatingChangeListener == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // cellSize comes from Star. A value of 0 or less skips the mapping, which avoids a
                // division by zero.
                float cell = cellSize();
                if (cell > 0) {
                    // Example with padding 10 and cell 40: a touch at x 95 gives 85 / 40 = 2, plus
                    // 1, so 3 stars. The clamp below turns a touch in the left padding, or past
                    // the last star, into 1 or starCount.
                    int selected = (int) ((event.getX() - getPaddingLeft()) / cell) + 1;
                    selected = Math.max(1, Math.min(selected, starCount));
                    // Only a changed count is stored and reported, so dragging within one star
                    // fires the listener once.
                    if (selected != (int) mark) {
                        setMark(selected);
                        onRatingChangeListener.onChange(selected);
                    }
                }
                // Consuming ACTION_DOWN is what makes the later MOVE and UP events reach this
                // method.
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnRatingChangeListener {
        void onChange(int countSelected);
    }
}
