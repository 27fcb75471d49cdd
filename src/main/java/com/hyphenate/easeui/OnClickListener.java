/*
 * Single-method callback that reports the tapped View together with an int index.
 */
package com.hyphenate.easeui;

import android.view.View;

/**
 * 会话列表页头部入口的点击回调：which 为被点的入口编号
 */
public interface OnClickListener {
    void onClick(View view, int which);
}
