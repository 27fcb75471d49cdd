/*
 * Delete confirmation for an article or post that wraps the title in a fixed prompt and posts
 * "delete_commit" on confirm.
 */
package com.meldalin.ui;

import android.app.Activity;

/**
 * 删除文章/帖子的确认弹窗，确认后发出 "delete_commit"
 */
public class PopupWindowDelete extends PopupWindowDeletePost {

    public PopupWindowDelete(Activity context) {
        super(context);
        // Sets the tag at once, so confirming posts even if no later setTitle call is made.
        setTitle("");
    }

    /**
     * title 为要删除的文章或帖子的标题
     */
    public void setTitle(String title) {
        setTitle("确定删除“" + title + "”吗？删除后不可恢复", "delete_commit");
    }
}
