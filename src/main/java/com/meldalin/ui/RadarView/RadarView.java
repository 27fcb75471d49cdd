/*
 * Renders a radar chart as a custom View from dataList, one axis per entry, spaced evenly
 * clockwise from the top. onDraw makes three passes on one shared Path: five nested polygon rings,
 * then axis lines with labels just past the outer ring, then the data polygon filled with a
 * translucent copy of areaColor and outlined in the solid colour. Each value is divided by
 * maxValue() and clamped to 0..1 before it scales the radius, so subclasses change the scale by
 * overriding maxValue() and can recolour the area through the protected field.
 */
package com.meldalin.ui.RadarView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 雷达图：每个 RadarData 一条轴（从 12 点方向顺时针均分），画 5 层正多边形网格、轴线、
 * 轴端的维度名，再把各项数值（按 maxValue 满格，默认 100 即百分比）连成半透明的区域。
 */
public class RadarView extends View {

    private static final int LAYERS = 5;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float density;
    /**
     * Protected so subclasses such as RadarView2 can read the entries when computing their scale.
     */
    protected List<RadarData> dataList = new ArrayList<>();
    private int webColor = 0xFFCCCCCC;
    protected int areaColor = 0xFF1DBFB3;
    private int textColor = 0xFF666666;

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(density);
        textPaint.setTextSize(12 * density);
    }

    public void setDataList(List<RadarData> dataList) {
        // Null is replaced with an empty list so onDraw can always call size(); a non-null list is
        // kept as given, not copied.
        this.dataList = dataList == null ? new ArrayList<RadarData>() : dataList;
        invalidate();
    }

    /**
     * 满格对应的数值
     */
    protected double maxValue() {
        return 100;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (240 * density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = dataList.size();
        // Fewer than three axes cannot form a polygon, so nothing at all is drawn.
        if (count < 3) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Leaves three text heights of margin for the labels; a 240px square with 12px text gives
        // a radius of 120 - 36 = 84.
        float radius = Math.min(getWidth(), getHeight()) / 2f - textPaint.getTextSize() * 3;
        if (radius <= 0) {
            return;
        }
        // Example: 6 entries give a step of 60 degrees, so axis 1 sits at the 2 o'clock position.
        double step = 2 * Math.PI / count;

        // 网格
        linePaint.setColor(webColor);
        for (int layer = 1; layer <= LAYERS; layer++) {
            float r = radius * layer / LAYERS;
            path.reset();
            for (int i = 0; i < count; i++) {
                // Using sin for x and minus cos for y puts angle 0 at the top and turns clockwise
                // on screen, where y grows downward.
                float x = cx + (float) (r * Math.sin(step * i));
                float y = cy - (float) (r * Math.cos(step * i));
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
            canvas.drawPath(path, linePaint);
        }

        // 轴线和维度名
        textPaint.setColor(textColor);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = 0; i < count; i++) {
            double sin = Math.sin(step * i);
            double cos = Math.cos(step * i);
            canvas.drawLine(cx, cy, cx + (float) (radius * sin), cy - (float) (radius * cos), linePaint);
            String title = dataList.get(i).getTitle();
            float tx = cx + (float) ((radius + textPaint.getTextSize()) * sin);
            float ty = cy - (float) ((radius + textPaint.getTextSize()) * cos);
            float textWidth = textPaint.measureText(title);
            // 左半边的字右对齐、右半边左对齐、正上/正下居中
            if (Math.abs(sin) < 0.01) {
                tx -= textWidth / 2;
            } else if (sin < 0) {
                tx -= textWidth;
            }
            // Subtracting half of ascent plus descent (ascent is negative) centres the label
            // vertically on ty.
            canvas.drawText(title, tx, ty - (fm.ascent + fm.descent) / 2, textPaint);
        }

        // 数值区域
        double max = maxValue();
        path.reset();
        for (int i = 0; i < count; i++) {
            // Example: 75 against a max of 100 puts the point at 0.75 of the radius, 130 is
            // clamped to the outer ring and a negative value to the centre.
            double value = Math.max(0, Math.min(1, dataList.get(i).getPercentage() / max));
            float x = cx + (float) (radius * value * Math.sin(step * i));
            float y = cy - (float) (radius * value * Math.cos(step * i));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        areaPaint.setStyle(Paint.Style.FILL);
        // Keeps areaColor's RGB and replaces its alpha byte with 0x80, so the fill is half
        // transparent while the outline below uses the colour as given.
        areaPaint.setColor((areaColor & 0x00FFFFFF) | 0x80000000);
        canvas.drawPath(path, areaPaint);
        areaPaint.setStyle(Paint.Style.STROKE);
        areaPaint.setStrokeWidth(2 * density);
        areaPaint.setColor(areaColor);
        canvas.drawPath(path, areaPaint);
    }
}
