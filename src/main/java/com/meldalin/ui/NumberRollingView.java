/*
 * Animates a text change between two integers over ROLL_MS. The start is the currently shown text
 * parsed as an int and the end is the new content. Any running animation is cancelled first, so a
 * new roll starts from whatever value was last displayed.
 */
package com.meldalin.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 滚动数字：setContent 时从当前显示的整数滚到新整数，结束时显示的正好是新内容。
 * 新内容不是整数时直接显示。
 */
public class NumberRollingView extends AppCompatTextView {

    private static final long ROLL_MS = 500;
    private ValueAnimator animator;

    public NumberRollingView(Context context) {
        this(context, null);
    }

    public NumberRollingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContent(final String content) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        int from;
        int to;
        try {
            from = Integer.parseInt(getText().toString().trim());
            to = Integer.parseInt(content.trim());
        } catch (NumberFormatException e) {
            setText(content);
            return;
        }
        if (from == to) {
            setText(content);
            return;
        }
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(ROLL_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The last frame sets the original string rather than the parsed int, so content
                // such as " 42" or "007" is shown exactly as given.
                if (animation.getAnimatedFraction() >= 1f) {
                    setText(content);
                } else {
                    setText(String.valueOf(animation.getAnimatedValue()));
                }
            }
        });
        animator.start();
    }
}
