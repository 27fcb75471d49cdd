/*
 * Shows the bottom sheet that appears after a circle is created, offering two choices. Each button
 * posts a fixed FirstEvent message on the default EventBus and then dismisses, so whatever
 * subscribes to FirstEvent decides what "circleFinish" and "circleInvite" lead to. The constructor
 * builds everything, so callers only need to show it.
 */
package com.meldalin.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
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
 * 创建圈子成功后弹出：开始聊天发出 "circleFinish"，邀请成员发出 "circleInvite"
 */
public class PopupWindowCircle extends PopupWindow {
    private View mMenuView;
    private TextView tv_title;
    private Button btn_chat, btn_invite;

    public PopupWindowCircle(Activity context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root's XML layout params are ignored and the width and
        // height set on the popup below size it instead.
        mMenuView = inflater.inflate(R.layout.alert_dialog_circle, null);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        tv_title = (TextView) mMenuView.findViewById(R.id.tv_title);
        btn_chat = (Button) mMenuView.findViewById(R.id.btn_chat);
        btn_invite = (Button) mMenuView.findViewById(R.id.btn_invite);
        // The texts are set in code and replace whatever labels the layout gives these views.
        tv_title.setText("圈子创建成功");
        btn_chat.setText("开始聊天");
        btn_invite.setText("邀请成员");

        btn_chat.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The message string is the only link to subscribers, so it must match what they
                // compare against.
                EventBus.getDefault().post(new FirstEvent("circleFinish"));
                dismiss();
            }
        });

        btn_invite.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                EventBus.getDefault().post(new FirstEvent("circleInvite"));
                dismiss();
            }
        });
        this.setContentView(mMenuView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // 圈子已建好，只能选其一继续，点外部不关闭
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        this.setAnimationStyle(R.style.AnimBottom);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
    }
}
