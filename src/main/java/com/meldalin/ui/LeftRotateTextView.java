/*
 * Draws the ordinary text-view content rotated 15 degrees about the view's centre by turning the
 * canvas before the superclass paints.
 */
package com.meldalin.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 以控件中心为轴旋转15度绘制的文字
 */

public class LeftRotateTextView extends AppCompatTextView {
    public LeftRotateTextView(Context context) {
        super(context);
    }

    public LeftRotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LeftRotateTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int degree = 15;
        float cenX = getMeasuredWidth()/2;
        float cenY = getMeasuredHeight()/2;
        // The rotation must come before super.onDraw so the text is painted on the turned canvas;
        // positive degrees turn clockwise on screen, and the background, drawn before onDraw,
        // stays upright.
        canvas.rotate(degree, cenX, cenY);
        super.onDraw(canvas);
    }
}
