/*
 * A full-width popup with a clear button and a cancel button. Clear posts a FirstEvent carrying
 * "clear" on the default EventBus and then closes, while cancel only closes. The popup does no
 * clearing itself; the event's subscribers act on it. Touches on the layout that no button takes
 * also close it.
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
 * 系统通知：清空全部通知（发出 "clear"）
 */
public class PopSystemNotification extends PopupWindow {
    private View mMenuView;
    private Button btn_clear, btn_cancel;

    public PopSystemNotification(Activity context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.alert_dialog_notification, null);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        btn_clear = (Button) mMenuView.findViewById(R.id.btn_clear);
        btn_cancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
        btn_clear.setText("清空所有通知");

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        btn_clear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Every registered FirstEvent subscriber receives this, so each one has to check
                // the string to recognise a clear request.
                EventBus.getDefault().post(new FirstEvent("clear"));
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
        // A touch reaches this listener only when no child view takes it, so a tap on the empty
        // area of the layout dismisses the popup, while button taps run their own handlers.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return true;
            }

        });
    }
}
