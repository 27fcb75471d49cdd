/*
 * Draws a one-pixel divider after every item of a RecyclerView. getItemOffsets reserves `size`
 * pixels below each item when vertical, or to its right otherwise, and onDraw paints a bar into
 * that gap for each attached child. Any orientation value other than VERTICAL is treated as
 * horizontal.
 */
package com.meldalin.ui.IndexBar.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表行之间 1px 的浅灰分割线。orientation 为 LinearLayoutManager.VERTICAL（1）时画在每行下方，
 * HORIZONTAL（0）时画在每列右侧。
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final Paint paint = new Paint();
    /**
     * getItemOffsets and onDraw both read this field, so the painted bar always fills exactly the
     * gap that was reserved.
     */
    private final int size = 1;

    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        paint.setColor(0xFFE5E5E5);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The bar starts below the child's bottom margin because the decoration inset lies
                // outside the margin. For example, a child bottom of 100 with bottomMargin 8 gives
                // a bar from 108 to 109.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size, paint);
            } else {
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
