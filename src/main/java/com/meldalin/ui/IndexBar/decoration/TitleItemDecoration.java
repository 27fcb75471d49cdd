/*
 * Draws group headers for a RecyclerView whose rows are the items of mDatas. Each row's tag comes
 * from IndexBar.getIndexTag applied to its nickname, and a row starts a group when it is first or
 * its tag differs from the previous row's. getItemOffsets reserves titleHeight above every group
 * start and onDraw paints a header into that gap. onDrawOver then paints a pinned header at the
 * top for the first visible row's group. Adapter positions index mDatas directly, so the list must
 * match the adapter item for item.
 */
package com.meldalin.ui.IndexBar.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meldalin.bean.item;
import com.meldalin.ui.IndexBar.IndexBar.widget.IndexBar;

import java.util.List;

/**
 * 成员列表的分组标题：某行昵称的索引字母与上一行不同（或是第一行）时，在它上方留出一条
 * 标题栏，写上这个字母；列表顶部另画一条悬停标题，显示最上面可见行所在的分组。
 */
public class TitleItemDecoration extends RecyclerView.ItemDecoration {

    private final List<item> mDatas;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();
    /**
     * Both sizes scale with screen density. At density 2.0 the header is 56 pixels high and the
     * text sits 24 pixels in.
     */
    private final int titleHeight;
    private final int textLeft;

    public TitleItemDecoration(Context context, List<item> datas) {
        this.mDatas = datas;
        float density = context.getResources().getDisplayMetrics().density;
        titleHeight = (int) (28 * density);
        textLeft = (int) (12 * density);
        paint.setTextSize(14 * density);
    }

    private String tagAt(int position) {
        return IndexBar.getIndexTag(mDatas.get(position).getNickname());
    }

    private boolean isGroupStart(int position) {
        // Only neighbouring rows are compared. A list sorted by tag gets one header per tag, while
        // an unsorted list gets a new header each time a tag reappears.
        return position == 0 || !tagAt(position).equals(tagAt(position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The range check skips views whose adapter position is NO_POSITION (-1), such as items
        // being removed, and positions beyond the current list.
        if (position >= 0 && position < mDatas.size() && isGroupStart(position)) {
            outRect.set(0, titleHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position >= 0 && position < mDatas.size() && isGroupStart(position)) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The header is drawn directly above the child's top margin, filling the
                // titleHeight gap reserved in getItemOffsets.
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, left, right, bottom - titleHeight, tagAt(position));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        if (position < 0 || position >= mDatas.size()) {
            return;
        }
        String tag = tagAt(position);
        int top = parent.getPaddingTop();
        // 下一组的标题顶上来时，悬停标题跟着上移
        boolean nextGroup = position + 1 < mDatas.size() && !tagAt(position + 1).equals(tag);
        // Take titleHeight 56, top padding 0, and a first row whose bottom is at 40 while the next
        // row starts a new group. Since 40 < 56, the header is drawn from -16 to 40, so it slides
        // up as the next header arrives.
        if (nextGroup && first.getBottom() < top + titleHeight) {
            top = first.getBottom() - titleHeight;
        }
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top, tag);
    }

    private void drawTitle(Canvas c, int left, int right, int top, String tag) {
        // One Paint serves both the fill and the text, so its colour is set before each drawing
        // call.
        paint.setColor(0xFFF2F2F2);
        c.drawRect(left, top, right, top + titleHeight, paint);
        paint.setColor(0xFF666666);
        paint.getTextBounds(tag, 0, tag.length(), bounds);
        // The baseline is placed at half of the header height plus the glyph height, which centres
        // the tag vertically. With titleHeight 56 and a bounds height of 20, the baseline is top +
        // 38.
        c.drawText(tag, left + textLeft, top + (titleHeight + bounds.height()) / 2f, paint);
    }
}
