/*
 * Draws a faint full ring with a colored arc over it whose length follows progress. setProgress
 * either sets progress at once or runs a linear animator whose frames update progress and
 * invalidate. At most one animator runs: setProgress, StopAnimation, Stop and detaching all cancel
 * the previous one first.
 */
package com.meldalin.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 答题倒计时圆环：灰色底环上按进度（0~100）画一段彩色圆弧，从 12 点方向顺时针。
 * setProgress(100, true) 让圆弧在一题的答题时间（10 秒）内走满。
 */
public class CircleProgressBar extends View {

    /** 一题的答题时间，与答题页的 10 秒倒计时一致 */
    private static final long ANSWER_TIME_MS = 10000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float density;
    /**
     * Percent as a float, from 0 to 100; the animator writes fractional values.
     */
    private float progress;
    private ValueAnimator animator;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * 设置进度（0~100）；animate 为 true 时从 0 开始在答题时间内匀速走到该进度
     */
    public void setProgress(int target, boolean animate) {
        // Without this cancel, an earlier animation would keep overwriting progress.
        StopAnimation();
        if (!animate) {
            progress = target;
            invalidate();
            return;
        }
        // The animation always starts from 0, not from the current progress. setProgress(50, true)
        // fills half the ring over ANSWER_TIME_MS.
        animator = ValueAnimator.ofFloat(0, target);
        animator.setDuration(ANSWER_TIME_MS);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * 停止走动，圆弧停在当前位置
     */
    public void StopAnimation() {
        if (animator != null) {
            // cancel leaves progress at its last animated value, so the arc stays where it was.
            animator.cancel();
            animator = null;
        }
    }

    /**
     * 停止并清空圆弧
     */
    public void Stop() {
        StopAnimation();
        progress = 0;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops frame updates once the view is no longer on screen.
        StopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred size is a 60 dp square; resolveSize still follows exact or at-most limits
        // from the parent.
        int size = (int) (60 * density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = 4 * density;
        float size = Math.min(getWidth(), getHeight());
        // The oval is inset by half the stroke so the stroke stays inside the view. At density 2 a
        // 120 px view with an 8 px stroke gives an oval from 4 to 116.
        float left = (getWidth() - size) / 2 + stroke / 2;
        float top = (getHeight() - size) / 2 + stroke / 2;
        oval.set(left, top, left + size - stroke, top + size - stroke);
        paint.setStrokeWidth(stroke);
        paint.setColor(0x33FFFFFF);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(0xFFF5C11C);
        // -90 starts at 12 o'clock; progress 25 sweeps 90 degrees, to 3 o'clock.
        canvas.drawArc(oval, -90, 360 * progress / 100f, false, paint);
    }
}
