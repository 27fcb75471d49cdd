/*
 * Draws a single line of text that scrolls leftward once started. The tick Runnable lowers offsetX
 * by speed pixels every FRAME_MS, invalidates the view and reposts itself. onDraw draws the text
 * at offsetX instead of at the left padding. When the text has fully left the view it restarts at
 * startX, the larger of the screen width from init and the view width. Ticks are removed on detach
 * and reposted on reattach if scrolling was started.
 */
package com.meldalin.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 跑马灯文字：startScroll 后整行文字从屏幕右边向左匀速滚动，滚出左边后从右边重新开始。
 * 用法：setColors、init(WindowManager)、setSpeed 设好后 setText，再 startScroll。
 */
public class MyTextView extends AppCompatTextView {

    private static final long FRAME_MS = 16;

    private int textColor = 0xFF000000;
    private float screenWidth;
    private double speed = 1.0;
    private float offsetX;
    private boolean scrolling;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!scrolling) {
                return;
            }
            offsetX -= speed;
            float textWidth = getPaint().measureText(getText().toString());
            // The text restarts once its right edge has passed x = 0. For example, text 300 pixels
            // wide restarts when offsetX drops below -300.
            if (offsetX < -textWidth) {
                offsetX = startX();
            }
            invalidate();
            postDelayed(this, FRAME_MS);
        }
    };

    public MyTextView(Context context) {
        this(context, null);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }

    public void setColors(int color) {
        this.textColor = color;
        invalidate();
    }

    /**
     * 取屏幕宽度，文字从屏幕右边开始滚
     */
    public void init(WindowManager windowManager) {
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
    }

    /**
     * 每帧（约 16ms）左移的像素
     */
    public void setSpeed(double speed) {
        this.speed = speed;
    }

    /**
     * 从右边开始滚动当前文字
     */
    public void startScroll(Context context) {
        removeCallbacks(tick);
        offsetX = startX();
        scrolling = true;
        post(tick);
    }

    private float startX() {
        // screenWidth is 0 until init is called. In that case the start falls back to the view's
        // own width, which is also 0 before layout.
        return Math.max(screenWidth, getWidth());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onDetachedFromWindow removed the pending tick, so the loop is reposted here. offsetX is
        // kept, so scrolling resumes where it stopped.
        if (scrolling) {
            removeCallbacks(tick);
            post(tick);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    /**
     * super.onDraw is not called, so TextView's gravity, ellipsizing and compound drawables have
     * no effect on what is drawn.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = getPaint();
        paint.setColor(textColor);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // This centres the text vertically, since fm.top is negative and fm.bottom positive.
        // Height 100, top -40 and bottom 10 give a baseline of (100 - 10 + 40) / 2 = 65.
        float baseline = (getHeight() - fm.bottom - fm.top) / 2;
        canvas.drawText(getText().toString(), scrolling ? offsetX : getPaddingLeft(), baseline, paint);
    }
}
