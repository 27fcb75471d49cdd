/*
 * A vertical letter index for a member list. getIndexTag gives each nickname its letter.
 * rebuildIndex recomputes the shown letters whenever the data or needRealIndex changes, then
 * requests a new measure, because the height depends on the letter count. A touch maps its Y
 * position to a row, highlights that row, shows its letter in the hint view and scrolls the layout
 * manager to the first member with that letter. Without a hint view or layout manager set, the bar
 * only highlights.
 */
package com.meldalin.ui.IndexBar.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.meldalin.bean.item;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 列表右侧的 A-Z 索引条：按住/滑动到某个字母时，在提示 TextView 里显示它，并把列表滚到
 * 第一个昵称首字母是它的成员；松手隐藏提示。needRealIndex 时只列出成员里出现的字母。
 * 昵称首字母：英文字母取大写；常用汉字取拼音首字母；其他归到 "#"。
 */
public class IndexBar extends View {

    /**
     * A fixed order with "#" last; in real-index mode this is also the display order.
     */
    private static final String[] ALL_INDEX = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /** GB2312 一级汉字（按拼音排序）里各声母首字的区位码，最后一个是一级汉字的结束 */
    private static final int[] GB_CODES = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    /**
     * There are 23 letters for 24 codes: GB_LETTERS[i] covers codes from GB_CODES[i] up to, but
     * not including, GB_CODES[i+1]. The last code only closes the range.
     */
    private static final char[] GB_LETTERS = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L',
            'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'W', 'X', 'Y', 'Z'};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private List<String> indexList = new ArrayList<>();
    private boolean needRealIndex;
    private TextView mPressedShowTextView;
    private LinearLayoutManager mLayoutManager;
    private List<item> mSourceDatas = new ArrayList<>();
    /**
     * -1 while no finger is down, so no row is highlighted.
     */
    private int pressedIndex = -1;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        rebuildIndex();
    }

    /**
     * 昵称的索引字母
     */
    public static String getIndexTag(String name) {
        // Null, empty and whitespace-only names all map to "#".
        if (name == null || name.trim().length() == 0) {
            return "#";
        }
        char c = name.trim().charAt(0);
        // For ASCII, letters are upper-cased, so 'b' gives "B"; digits and symbols give "#".
        if (c < 128) {
            char upper = Character.toUpperCase(c);
            return upper >= 'A' && upper <= 'Z' ? String.valueOf(upper) : "#";
        }
        try {
            // A character that GB2312 cannot encode becomes one replacement byte, fails the
            // two-byte check and falls through to "#".
            byte[] bytes = String.valueOf(c).getBytes("GB2312");
            if (bytes.length == 2) {
                // Each byte minus 160 gives the row and cell numbers, combined as row*100+cell.
                // Lead byte 0xB0 (176) and trail byte 0xA1 (161) give 16*100+1 = 1601, the first
                // entry, so 'A'.
                int code = ((bytes[0] & 0xFF) - 160) * 100 + ((bytes[1] & 0xFF) - 160);
                // Codes outside the first entry and the closing entry get "#".
                if (code >= GB_CODES[0] && code < GB_CODES[GB_CODES.length - 1]) {
                    // The scan runs from the highest start down, so the first start at or below
                    // the code wins. 1700 passes every start above 1637 and stops at index 1,
                    // giving 'B'.
                    for (int i = GB_LETTERS.length - 1; i >= 0; i--) {
                        if (code >= GB_CODES[i]) {
                            return String.valueOf(GB_LETTERS[i]);
                        }
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "#";
    }

    /**
     * 按下时显示当前字母的 TextView
     */
    public IndexBar setmPressedShowTextView(TextView mPressedShowTextView) {
        this.mPressedShowTextView = mPressedShowTextView;
        return this;
    }

    /**
     * true：只列出数据里出现的字母
     */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        rebuildIndex();
        return this;
    }

    /**
     * 用来滚动列表的 LayoutManager
     */
    public IndexBar setmLayoutManager(LinearLayoutManager mLayoutManager) {
        this.mLayoutManager = mLayoutManager;
        return this;
    }

    /**
     * 列表的数据，顺序与列表一致
     */
    public IndexBar setmSourceDatas(List<item> mSourceDatas) {
        // null is stored as an empty list, so rebuildIndex and scrollTo can always iterate.
        this.mSourceDatas = mSourceDatas == null ? new ArrayList<item>() : mSourceDatas;
        rebuildIndex();
        return this;
    }

    private void rebuildIndex() {
        List<String> list = new ArrayList<>();
        if (!needRealIndex) {
            for (String s : ALL_INDEX) {
                list.add(s);
            }
        } else {
            List<String> tags = new ArrayList<>();
            for (item data : mSourceDatas) {
                tags.add(getIndexTag(data.getNickname()));
            }
            for (String s : ALL_INDEX) {
                // Filtering ALL_INDEX, rather than the tags, keeps the fixed order: tags {Z, A}
                // give A then Z, and duplicates collapse.
                if (tags.contains(s)) {
                    list.add(s);
                }
            }
        }
        indexList = list;
        // requestLayout is needed because the preferred height depends on the number of letters.
        requestLayout();
        invalidate();
    }

    private float rowHeight() {
        return 16 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = resolveSize((int) (24 * density), widthMeasureSpec);
        // 16 dp per letter plus padding: 27 letters at density 2 give 864 px plus padding.
        int h = resolveSize((int) (rowHeight() * indexList.size() + getPaddingTop() + getPaddingBottom()), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = indexList.size();
        if (count == 0) {
            return;
        }
        // Rows split the actual height evenly, so a parent that constrains the height changes the
        // row size from 16 dp.
        float cell = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / count;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < count; i++) {
            paint.setColor(i == pressedIndex ? 0xFF1DBFB3 : 0xFF666666);
            float centerY = getPaddingTop() + cell * i + cell / 2;
            // Shifting the baseline by half of ascent plus descent centers the glyph vertically on
            // centerY.
            canvas.drawText(indexList.get(i), getWidth() / 2f, centerY - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = indexList.size();
        if (count == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setBackgroundColor(0x22000000);
                float cell = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / count;
                // Y is measured from the top padding and clamped, so dragging above or below the
                // bar picks the first or last letter. A row height of 32 with Y 100 below the
                // padding gives index 3.
                int index = (int) ((event.getY() - getPaddingTop()) / cell);
                index = Math.max(0, Math.min(index, count - 1));
                // Acting only on a change means the hint and scroll update once per letter, not on
                // every move event.
                if (index != pressedIndex) {
                    pressedIndex = index;
                    String tag = indexList.get(index);
                    if (mPressedShowTextView != null) {
                        mPressedShowTextView.setVisibility(VISIBLE);
                        mPressedShowTextView.setText(tag);
                    }
                    scrollTo(tag);
                    invalidate();
                }
                // Returning true on ACTION_DOWN is what lets the view receive the MOVE and UP
                // events that follow.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(0x00000000);
                pressedIndex = -1;
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(GONE);
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void scrollTo(String tag) {
        if (mLayoutManager == null) {
            return;
        }
        // A linear scan for the first member whose tag matches. With no match, for example a
        // letter in full mode with no members, the list does not move.
        for (int i = 0; i < mSourceDatas.size(); i++) {
            if (tag.equals(getIndexTag(mSourceDatas.get(i).getNickname()))) {
                // Offset 0 puts that member at the top of the list.
                mLayoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
