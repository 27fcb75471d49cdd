/*
 * Draws a horizontal rounded progress bar as a custom View: a grey track and a coloured fill
 * spanning curProgress/maxProgress of it, with optional text right-aligned beside the bar. Setters
 * store a value and invalidate, and onDraw recomputes everything from the fields on each frame.
 * setCurProgress drives curProgress with a ValueAnimator that starts from wherever the bar is now,
 * so a new call mid-animation continues from that point instead of jumping. Only an animation that
 * runs to completion fires OnAnimationEndListener.
 */
package com.meldalin.ui.ProgressBar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 横向圆角进度条：灰底上按 当前进度/最大进度 画进度色；可在进度条右侧显示说明文字。
 * setCurProgress(progress, duration) 在 duration 毫秒内走到新进度（0 为立即），走完回调 OnAnimationEndListener。
 */
public class CustomProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density;
    private int maxProgress = 100;
    /**
     * A float so in-between animated values draw smoothly; it may lie outside 0..maxProgress
     * because onDraw clamps the ratio.
     */
    private float curProgress;
    private int progressColor = 0xFF1DBFB3;
    private String progressDesc = "";
    private boolean isShowDesc = true;
    private ValueAnimator animator;
    private OnAnimationEndListener onAnimationEndListener;

    public CustomProgressBar(Context context) {
        this(context, null);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        // Text size is 12 density-independent pixels, converted to pixels once here.
        paint.setTextSize(12 * density);
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    public void setProgressDesc(String progressDesc) {
        // Null becomes empty, which onDraw treats as no text, so the bar then uses the full width.
        this.progressDesc = progressDesc == null ? "" : progressDesc;
        invalidate();
    }

    public void setIsShowDesc(boolean isShowDesc) {
        this.isShowDesc = isShowDesc;
        invalidate();
    }

    public void setOnAnimationEndListener(OnAnimationEndListener onAnimationEndListener) {
        this.onAnimationEndListener = onAnimationEndListener;
    }

    /**
     * 在 duration 毫秒内从当前进度走到 progress
     */
    public void setCurProgress(int progress, long duration) {
        if (animator != null) {
            // Cancelling the old animator makes it report cancel and then end; its own canceled
            // flag keeps that end from firing the listener.
            animator.cancel();
        }
        // Example: with curProgress 30, setCurProgress(80, 500) animates 30 to 80 over 500 ms, and
        // a duration of 0 goes straight to 80.
        animator = ValueAnimator.ofFloat(curProgress, progress);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                curProgress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Each call creates a new listener, so every animator tracks its own cancellation
            // separately.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled && onAnimationEndListener != null) {
                    onAnimationEndListener.onAnimationEnd();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // UNSPECIFIED offers no usable size, so 200dp is the fallback; EXACTLY and AT_MOST both
        // take the full offered width.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (200 * density) : MeasureSpec.getSize(widthMeasureSpec);
        // Height prefers 16dp but gives way to an exact or smaller offered height.
        setMeasuredDimension(width, resolveSize((int) (16 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bar is at most 8dp tall and vertically centred; a view shorter than that uses its
        // whole height.
        float barHeight = Math.min(getHeight(), 8 * density);
        float top = (getHeight() - barHeight) / 2;
        float right = getWidth() - getPaddingRight();
        if (isShowDesc && progressDesc.length() > 0) {
            float textWidth = paint.measureText(progressDesc);
            paint.setColor(progressColor);
            Paint.FontMetrics fm = paint.getFontMetrics();
            // A baseline of (height - bottom - top)/2 centres the font box vertically; the text is
            // drawn in the progress colour.
            canvas.drawText(progressDesc, right - textWidth, (getHeight() - fm.bottom - fm.top) / 2, paint);
            // The track then ends 4dp left of the text, so bar and text never overlap.
            right -= textWidth + 4 * density;
        }
        float left = getPaddingLeft();
        float radius = barHeight / 2;
        rect.set(left, top, right, top + barHeight);
        paint.setColor(0xFFE5E5E5);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // Example: maxProgress 100 with curProgress 150 gives 1 (full) and curProgress -10 gives
        // 0; maxProgress 0 gives 0 rather than dividing by zero.
        float ratio = maxProgress <= 0 ? 0 : Math.max(0, Math.min(1, curProgress / maxProgress));
        if (ratio > 0) {
            // The fill reuses the track rect with only the right edge moved, keeping its top,
            // height and corner radius; a ratio of 0.4 on a 200px track ends 80px from the left.
            rect.right = left + (right - left) * ratio;
            paint.setColor(progressColor);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }

    public interface OnAnimationEndListener {
        void onAnimationEnd();
    }
}
