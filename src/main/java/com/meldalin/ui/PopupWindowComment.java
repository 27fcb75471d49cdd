/*
 * Provides the bottom action sheet shown when a comment is tapped, with reply, report, delete and
 * cancel buttons routed through one onClick. The message each button posts is kept in fields set
 * by the protected constructor, so subclasses reuse the layout and logic and change only the event
 * strings; the public constructor supplies the article-detail set. setCode chooses which buttons
 * are visible and should run before showing. Every click, cancel included, ends in dismiss().
 */
package com.meldalin.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.meldalin.R;
import com.meldalin.bean.FirstEvent;

import de.greenrobot.event.EventBus;

/**
 * 文章详情：点评论弹出的操作框（回复、举报、删除）
 * 自己的评论只能删除，别人的评论可以回复和举报。每项发出对应的 FirstEvent 后关闭
 */
public class PopupWindowComment extends PopupWindow implements View.OnClickListener {
    private View mMenuView;
    private Button btn_reply, btn_inform, btn_delete, btn_cancel;
    private String replyMsg, informMsg, deleteMsg;

    public PopupWindowComment(Activity context) {
        // Defaults for the article detail page; this report message has no prefix, unlike the
        // values the subclasses pass.
        this(context, "reply1_1006", "1003", "delete");
    }

    /**
     * 各详情页只是发出的事件名不同
     */
    protected PopupWindowComment(Activity context, String replyMsg, String informMsg, String deleteMsg) {
        super(context);
        this.replyMsg = replyMsg;
        this.informMsg = informMsg;
        this.deleteMsg = deleteMsg;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.alert_dialog_comment, null);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        btn_reply = (Button) mMenuView.findViewById(R.id.btn_reply);
        btn_inform = (Button) mMenuView.findViewById(R.id.btn_inform);
        btn_delete = (Button) mMenuView.findViewById(R.id.btn_delete);
        btn_cancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
        // All four buttons share this object as listener, and onClick tells them apart by view id.
        btn_reply.setOnClickListener(this);
        btn_inform.setOnClickListener(this);
        btn_delete.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);

        this.setContentView(mMenuView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        // Touches that reach the content view itself, not taken by a button, close the popup
        // without posting anything; returning true consumes them.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return true;
            }

        });
    }

    /**
     * 1：自己的评论，只显示删除；其它：别人的评论，显示回复和举报
     */
    public void setCode(int code) {
        // Only 1 means the user's own comment: setCode(1) leaves delete (plus cancel), while 0 or
        // any other value shows reply and report and hides delete.
        if (code == 1) {
            btn_reply.setVisibility(View.GONE);
            btn_inform.setVisibility(View.GONE);
            btn_delete.setVisibility(View.VISIBLE);
        } else {
            btn_reply.setVisibility(View.VISIBLE);
            btn_inform.setVisibility(View.VISIBLE);
            btn_delete.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Cancel has no case of its own and falls to default, so it only dismisses.
        switch (v.getId()) {
            case R.id.btn_reply:
                EventBus.getDefault().post(new FirstEvent(replyMsg));
                break;
            case R.id.btn_inform:
                EventBus.getDefault().post(new FirstEvent(informMsg));
                break;
            case R.id.btn_delete:
                EventBus.getDefault().post(new FirstEvent(deleteMsg));
                break;
            default:
                break;
        }
        // Runs after the switch for every button, whether or not an event was posted.
        dismiss();
    }
}
