/*
 * Uncollect confirmation that relabels the confirm button and fixes both the prompt and the
 * "deleteCollection" message at construction.
 */
package com.meldalin.ui;

import android.app.Activity;

/**
 * 我的收藏：长按取消收藏的确认弹窗，确认后发出 "deleteCollection"
 */
public class PopupWindowDelete2 extends PopupWindowDeletePost {

    public PopupWindowDelete2(Activity context) {
        super(context);
        btn_delete.setText("取消收藏");
        setTitle("确定取消收藏吗？", "deleteCollection");
    }
}
