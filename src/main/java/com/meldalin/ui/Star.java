/*
 * Draws a row of stars as a custom View; each star is a ten-vertex path built into one shared
 * Path, painted grey, then painted again lit through a clip that covers only the lit fraction of
 * its cell. setMark clamps mark, and onDraw derives each star's lit fraction from it, so a
 * fractional mark shows a partial star. cellSize() fits square cells to the content area, taking
 * the smaller of the height and an equal share of the width.
 */
package com.meldalin.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 一排星星（默认 5 颗），按 mark 点亮：整数部分整颗点亮，小数部分点亮那颗的一部分。
 * 例：setMark(3.5f) 亮 3 颗半；小于 0 按 0，超过颗数按全亮。
 */
public class Star extends View {

    /**
     * Protected; changing it does not re-clamp an existing mark, though onDraw clamps each star's
     * fraction to 0..1 anyway.
     */
    protected int starCount = 5;
    protected float mark;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float density;
    private int onColor = 0xFFF5C11C;
    private int offColor = 0xFFDDDDDD;

    public Star(Context context) {
        this(context, null);
    }

    public Star(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * 设置点亮的星数
     */
    public void setMark(float mark) {
        // Example: setMark(7) with 5 stars stores 5 and setMark(-1) stores 0.
        this.mark = Math.max(0, Math.min(mark, starCount));
        invalidate();
    }

    /**
     * 每颗星所占格子的边长
     */
    protected float cellSize() {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example: a 200x22 content area with 5 stars gives min(22, 40) = 22; Math.max keeps a
        // starCount of 0 from dividing by zero.
        return Math.min(h, (float) w / Math.max(starCount, 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int cell = (int) (22 * density);
        // Preferred size is 22dp per star plus padding, which the parent may shrink or stretch.
        int w = resolveSize(cell * starCount + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize(cell + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cellSize();
        if (cell <= 0) {
            return;
        }
        float top = getPaddingTop();
        for (int i = 0; i < starCount; i++) {
            float left = getPaddingLeft() + i * cell;
            // A star radius of 0.45 of the cell leaves a small gap between neighbours.
            buildStar(left + cell / 2, top + cell / 2, cell * 0.45f);
            paint.setColor(offColor);
            canvas.drawPath(path, paint);
            // Example: mark 3.5 gives 1 for stars 0 to 2, 0.5 for star 3 and 0 for star 4.
            float lit = Math.max(0, Math.min(1, mark - i));
            if (lit > 0) {
                // save and restore keep this clip from carrying over to the following stars.
                canvas.save();
                canvas.clipRect(left, top, left + cell * lit, top + cell);
                paint.setColor(onColor);
                canvas.drawPath(path, paint);
                canvas.restore();
            }
        }
    }

    /**
     * 以 (cx, cy) 为中心、外接圆半径 r 的五角星
     */
    private void buildStar(float cx, float cy, float r) {
        path.reset();
        float inner = r * 0.382f;
        for (int k = 0; k < 10; k++) {
            // Ten vertices 36 degrees apart, starting straight up at -90 and alternating outer and
            // inner radius, form the five points.
            double angle = Math.toRadians(-90 + k * 36);
            float radius = k % 2 == 0 ? r : inner;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            if (k == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
    }
}
