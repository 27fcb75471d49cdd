/*
 * Shows a gender picker popup. Each of the two choice buttons posts a FirstEvent carrying its own
 * label text on the default EventBus and then dismisses. Cancel and any touch reaching the root
 * view dismiss it without posting.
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

public class PopupWindowMy extends PopupWindow {
    private View mMenuView;

    private Button btn_cancel, btn_man,btn_woman;

    public PopupWindowMy(Activity context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.alert_dialog_gender, null);
        // ADJUST_RESIZE lets the window resize instead of being covered when a soft keyboard
        // appears.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        btn_cancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
        btn_man = (Button) mMenuView.findViewById(R.id.btn_man);
        btn_woman = (Button) mMenuView.findViewById(R.id.btn_woman);
        //取消按钮
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });

        btn_man.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The receiver gets the literal label string, so it must compare against exactly
                // this text.
                EventBus.getDefault().post(new FirstEvent("男"));
                dismiss();
            }
        });

        btn_woman.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                EventBus.getDefault().post(new FirstEvent("女"));
                dismiss();
            }
        });
        this.setContentView(mMenuView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take key and touch focus from the activity while it is shown.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        // Returning true consumes the touch after dismissing, so it is not passed on.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return true;
            }

        });

    }
}
