/*
 * Draws a horizontal bar with num evenly spaced markers and a text label under each. Sizes come
 * from dp values in init, the width from onMeasure, and onDraw paints the bar, then the markers,
 * then the labels, all with one shared Paint. setDys replaces the labels and per-marker status and
 * redraws; a status of 1 paints the marker in the plain colour, any other value in the highlight
 * colour.
 */
package com.meldalin.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.meldalin.R;

public class LinePointView extends View {
    private int lineColor;
    private int squareColor;
    private int squareSelectColor;
    private int textSize;
    private int textColor;
    private Paint paint = new Paint();
    private String[] days = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    /**
     * Status per marker, indexed like days; it needs at least as many entries as days, since
     * drawSquare reads one per marker.
     */
    private int[] dayStatus;

    /**
     * Measured width in pixels, cached by onMeasure and used as the right edge for the bar,
     * markers and labels.
     */
    private int width;
    private float lineHeight;
    private float padding;
    private float squareWidth;
    private float squareHeight;
    private float margnLine;
    private int num = days.length;

    public LinePointView(Context context) {
        super(context);
        init(context, null);
    }

    public LinePointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LinePointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Both arrays are kept by reference; num follows the new label count, and invalidate schedules
     * a redraw with them.
     */
    public void setDys(String[] days, int[] dayStatus) {
        this.days = days;
        num = days.length;
        this.dayStatus = dayStatus;
        invalidate();
    }


    public void init(Context context, AttributeSet attrs) {

        lineColor = getResources().getColor(R.color.color_1dbfb3);
        squareColor = getResources().getColor(R.color.white);
        squareSelectColor = getResources().getColor(R.color.color_1dbfb3);
        textSize = DensityUtils.dp2px(getContext(),7);
        textColor = getResources().getColor(R.color.black);
        // Ten entries of 1 match the ten default labels, so every marker starts in the plain
        // colour.
        dayStatus = new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1};

        lineHeight = DensityUtils.dp2px(getContext(),5);
        padding = DensityUtils.dp2px(getContext(),9);

        squareWidth = DensityUtils.dp2px(getContext(),2);
        squareHeight = DensityUtils.dp2px(getContext(),7);
        margnLine = DensityUtils.dp2px(getContext(),11);
    }

    /**
     * 画正方形
     *
     * @param canvas
     */
    private void drawSquare(Canvas canvas) {
        // The step spreads the markers evenly over the bar between the two paddings. num must be
        // at least 2 for the step to be meaningful.
        float per = (width - 2 * padding) / (num - 1);
        float bt = padding + squareHeight;
        // Markers run from 1 dp above the bar's top to padding + squareHeight, so with a 5 dp bar
        // and 7 dp markers they stick out 1 dp above and 2 dp below.
        float top = padding - DensityUtils.dp2px(getContext(),1);
        float shalf = squareWidth / 2;
        for (int i = 0; i < num; i++) {
            paint.setColor(dayStatus[i] == 1 ? squareColor : squareSelectColor);
            // Inner markers are centred on padding + i * per; the first and last sit flush with
            // the bar's ends instead. Example: width 400, padding 18 and ten markers give per =
            // 364 / 9 ≈ 40.4, centring marker 1 at about 58.4.
            if (i > 0 && i < num - 1) {
                canvas.drawRect(padding + i * per - shalf, top, padding + i * per + shalf, bt, paint);
            } else if (i == num - 1) {
                canvas.drawRect(width - squareWidth - padding, top, width - padding, bt, paint);
            } else if (i == 0) {
                canvas.drawRect(padding, top, padding + squareWidth, bt, paint);
            }
        }
    }

    /**
     * 画自定义日期天数显示
     *
     * @param canvas
     */
    private void drawBootomText(Canvas canvas) {
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.CENTER);
        // Labels are centred under their markers: inner ones at padding + i * per, the first and
        // last shifted half a marker width inward to line up with the flush end markers.
        float xoffset = squareWidth / 2;
        float per = (width - 2 * padding) / (num - 1);
        for (int i = 0; i < days.length; i++) {
            if (i > 0 && i < days.length - 1) {
                // Every baseline sits margnLine below the markers' bottom edge.
                canvas.drawText(days[i], i * per + padding, padding + squareHeight + margnLine, paint);
            } else if (i == days.length - 1) {
                canvas.drawText(days[i], width - padding - xoffset, padding + squareHeight + margnLine, paint);

            } else {
                canvas.drawText(days[i], i * per + padding + xoffset, padding + squareHeight + margnLine, paint);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The Paint is shared, so the colour is reset each frame; drawBootomText leaves its text
        // colour, size and centre alignment on it.
        paint.setColor(lineColor);
        paint.setAntiAlias(true);
        // The bar spans the width minus padding on each side, lineHeight tall, with padding as its
        // top edge.
        canvas.drawRect(padding, padding, width-padding, padding+lineHeight, paint);
        drawSquare(canvas);
        drawBootomText(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Only wrap_content dimensions are replaced, by 400 px wide or 150 px tall; otherwise the
        // size from super.onMeasure stands.
        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(400, 150);
        } else if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(400, heightSize);
        } else if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(widthSize, 150);
        }
        // Read after any setMeasuredDimension so drawing uses the final width.
        width = getMeasuredWidth();
    }
}
