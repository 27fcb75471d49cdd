/*
 * TextView locked to one line with marquee ellipsizing. A repeat limit of -1 makes the scroll loop
 * without end, and setSelected(true) starts it.
 */
package com.meldalin.activedialog;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * 活动页的单行跑马灯文字：文字超出宽度时一直循环滚动（不需要获得焦点）
 */
public class MarqueeView extends AppCompatTextView {

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setSelected(true);
    }
}
