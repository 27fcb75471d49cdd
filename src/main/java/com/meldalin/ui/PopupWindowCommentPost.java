/*
 * Post-detail variant of the comment sheet that swaps in its own three event messages.
 */
package com.meldalin.ui;

import android.app.Activity;

/**
 * 帖子详情：点评论弹出的操作框，事件带 "post_" 前缀
 */
public class PopupWindowCommentPost extends PopupWindowComment {

    public PopupWindowCommentPost(Activity context) {
        super(context, "post_1006", "post_1003", "post_delete");
    }
}
