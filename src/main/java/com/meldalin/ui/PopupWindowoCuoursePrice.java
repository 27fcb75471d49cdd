/*
 * Displays a bottom sheet holding a course-price input, a confirm button and a close icon.
 * showPopupWindow dims the activity window and anchors the sheet at the bottom centre. Confirm and
 * close both go through onClick and only dismiss; unlike the other sheets here, nothing is posted
 * on EventBus.
 */
package com.meldalin.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.meldalin.R;

/**
 * 发布培训：填写课程价格的底部弹框
 */
public class PopupWindowoCuoursePrice extends PopupWindow implements View.OnClickListener {
    private View mMenuView;
    private EditText et_price;
    private Button btn_confirm;
    private ImageView iv_close;

    public PopupWindowoCuoursePrice(Activity context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popup_course_price, null);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        et_price = (EditText) mMenuView.findViewById(R.id.et_price);
        btn_confirm = (Button) mMenuView.findViewById(R.id.btn_confirm);
        iv_close = (ImageView) mMenuView.findViewById(R.id.iv_close);
        // The hint is set in code and replaces any hint the layout gives the field.
        et_price.setHint("请输入课程价格（元）");
        // Both controls share this object as listener, and onClick tells them apart by id.
        btn_confirm.setOnClickListener(this);
        iv_close.setOnClickListener(this);

        this.setContentView(mMenuView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        this.setBackgroundDrawable(new ColorDrawable(0xffffffff));
    }

    /**
     * 从底部弹出，并把 activity 窗口调暗；关闭时由调用方的 OnDismissListener 恢复。
     * parent 未挂到窗口上时改用 activity 的根视图定位
     */
    public void showPopupWindow(View parent, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Alpha 0.5 dims the whole activity behind the sheet; the value stays on the window
        // attributes until something resets it.
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
        // getWindowToken() is null until a view is attached, and showAtLocation needs an attached
        // view, so a parent that is inflated but not yet added falls back to the decor view.
        View anchor = parent.getWindowToken() != null ? parent : activity.getWindow().getDecorView();
        showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
            // Confirm falls through to the close case, so both do the same thing.
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}
