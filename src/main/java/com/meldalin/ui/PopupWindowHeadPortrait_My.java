/*
 * Shows the avatar-source sheet with camera, album and cancel buttons. Camera and album each post
 * a fixed FirstEvent message ("camera" or "photo") on the default EventBus and then dismiss,
 * leaving the actual capture or pick to whoever subscribes. Cancel and touches on the sheet
 * background only dismiss. PopupWindowCircleInfo extends this class without changes, so edits here
 * also change the circle-picture sheet.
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
 * 换头像：拍照发出 "camera"，从相册选择发出 "photo"，然后关闭
 */
public class PopupWindowHeadPortrait_My extends PopupWindow {
    private View mMenuView;

    private Button btn_cancel, btn_camera, btn_photo;

    public PopupWindowHeadPortrait_My(Activity context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.alert_dialog_headportrait, null);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        btn_cancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
        btn_camera = (Button) mMenuView.findViewById(R.id.btn_camera);
        btn_photo = (Button) mMenuView.findViewById(R.id.btn_photo);
        // The texts come from code, so the layout's labels are replaced for this popup and its
        // subclass alike.
        btn_camera.setText("拍照");
        btn_photo.setText("从相册选择");
        //取消按钮
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });

        btn_camera.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // These strings are the whole contract with subscribers; changing one breaks any
                // handler that compares against it.
                EventBus.getDefault().post(new FirstEvent("camera"));
                dismiss();
            }
        });

        btn_photo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                EventBus.getDefault().post(new FirstEvent("photo"));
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
        // Any touch that reaches the content view rather than a button closes the sheet, and
        // returning true consumes it.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return true;
            }

        });

    }
}
