/*
 * Builds a reusable confirmation sheet whose prompt and confirm message are both supplied later
 * through setTitle(title, tag). Confirming posts the stored tag as a FirstEvent and dismisses;
 * cancel and taps on the sheet background only dismiss. Subclasses set the tag in their
 * constructors, while the base popup posts nothing until some setTitle call has run.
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
import android.widget.TextView;

import com.meldalin.R;
import com.meldalin.bean.FirstEvent;

import de.greenrobot.event.EventBus;

/**
 * 删除确认弹窗：显示提示语，点删除时发出 setTitle 给定的 tag 事件后关闭
 */
public class PopupWindowDeletePost extends PopupWindow {
    private View mMenuView;
    private TextView tv_title;
    /**
     * Protected so subclasses can relabel the confirm button.
     */
    protected Button btn_delete;
    private Button btn_cancel;
    /**
     * Null until setTitle runs; it is read only when delete is clicked, so the last setTitle
     * before the click decides the message.
     */
    private String tag;

    public PopupWindowDeletePost(Activity context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.alert_dialog_deletepost, null);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        tv_title = (TextView) mMenuView.findViewById(R.id.tv_title);
        btn_delete = (Button) mMenuView.findViewById(R.id.btn_delete);
        btn_cancel = (Button) mMenuView.findViewById(R.id.btn_cancel);

        //取消按钮
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        //删除：事件由调用方接收后请求删除
        btn_delete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Without a tag the click still closes the popup but posts no event.
                if (tag != null) {
                    EventBus.getDefault().post(new FirstEvent(tag));
                }
                dismiss();
            }
        });
        this.setContentView(mMenuView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        // 点在按钮以外的区域关闭弹窗，不发事件
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return true;
            }

        });
    }

    /**
     * title 为提示语，tag 为点删除时发出的 FirstEvent 消息
     */
    public void setTitle(String title, String tag) {
        // Calling this again on a reused popup replaces both the prompt and the message in place.
        tv_title.setText(title);
        this.tag = tag;
    }
}
