/*
 * Comment-detail variant: the same sheet as the article one, posting its own reply, report and
 * delete messages.
 */
package com.meldalin.ui;

import android.app.Activity;

/**
 * 评论详情：点回复弹出的操作框
 */
public class PopupWindowComment2 extends PopupWindowComment {

    public PopupWindowComment2(Activity context) {
        super(context, "reply2_1006", "report2_1003", "delete2_1006");
    }
}
