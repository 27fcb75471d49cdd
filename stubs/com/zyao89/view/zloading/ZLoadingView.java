// Stand-in for the ZLoadingView library (not served by any registry): written from this app's callers.
package com.zyao89.view.zloading;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 加载动画：用系统的转圈进度条代替。
 */
public class ZLoadingView extends ProgressBar {

    public ZLoadingView(Context context) {
        super(context);
    }

    public ZLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
