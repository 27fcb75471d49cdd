/*
 * Offers the circle-leave action sheet: disband for the owner, exit for everyone else, plus
 * cancel. Both action buttons start hidden and setShowHied shows exactly one of them, so it must
 * run before showing or the sheet holds only cancel. Disband posts "disband" and exit posts "exit"
 * on the default EventBus, each then dismissing; cancel and touches on the sheet background
 * dismiss without posting anything.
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
 * 圈子信息：群主可解散圈子（发出 "disband"），其他成员可退出圈子（发出 "exit"）
 */
public class PopupWindowDisband extends PopupWindow {
    private View mMenuView;
    private Button btn_disband, btn_exit, btn_cancel;

    public PopupWindowDisband(Activity context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.alert_dialog_disband, null);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        btn_disband = (Button) mMenuView.findViewById(R.id.btn_disband);
        btn_exit = (Button) mMenuView.findViewById(R.id.btn_exit);
        btn_cancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
        // Labels are set in code and replace whatever text the layout gives these buttons.
        btn_disband.setText("解散圈子");
        btn_exit.setText("退出圈子");
        // 身份未知前两项都不显示，由 setShowHied 决定
        btn_disband.setVisibility(View.GONE);
        btn_exit.setVisibility(View.GONE);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        // The click handlers are attached even while the button is hidden, so only visibility
        // decides which action the user can reach.
        btn_disband.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                EventBus.getDefault().post(new FirstEvent("disband"));
                dismiss();
            }
        });
        btn_exit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                EventBus.getDefault().post(new FirstEvent("exit"));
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
        // Only touches not handled by a button reach this listener; returning true consumes them
        // after closing the sheet.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return true;
            }

        });
    }

    /**
     * 1：群主，显示解散圈子；0：管理员或成员，显示退出圈子
     */
    public void setShowHied(int owner) {
        // Only 1 counts as owner: setShowHied(1) shows disband and hides exit, while 0 or any
        // other value shows exit and hides disband.
        btn_disband.setVisibility(owner == 1 ? View.VISIBLE : View.GONE);
        btn_exit.setVisibility(owner == 1 ? View.GONE : View.VISIBLE);
    }
}
