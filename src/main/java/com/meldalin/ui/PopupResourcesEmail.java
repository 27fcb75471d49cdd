/*
 * A full-screen popup with an email field, a submit button and a close image, all handled by one
 * onClick. Submit passes the trimmed field text to the ReceivePopupCallback given to setCallback
 * and leaves the popup open. Only the close image dismisses it from inside this class. The resize
 * soft input mode shrinks the window when the keyboard opens.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.meldalin.R;
import com.meldalin.callback.ReceivePopupCallback;

/**
 * 领取资源：填写接收资源的邮箱。提交时把输入交给回调，由调用方校验并请求，成功或失败后由调用方关闭
 */
public class PopupResourcesEmail extends PopupWindow implements View.OnClickListener {
    private View mMenuView;
    private EditText et_email;
    private Button btn_submit;
    private ImageView iv_close;
    /**
     * This may be null, in which case submitting does nothing.
     */
    private ReceivePopupCallback callback;

    public PopupResourcesEmail(Activity context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popup_resources_email, null);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        et_email = (EditText) mMenuView.findViewById(R.id.et_email);
        btn_submit = (Button) mMenuView.findViewById(R.id.btn_submit);
        iv_close = (ImageView) mMenuView.findViewById(R.id.iv_close);
        et_email.setHint("请输入接收资源的邮箱");
        btn_submit.setOnClickListener(this);
        iv_close.setOnClickListener(this);

        this.setContentView(mMenuView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
    }

    public void setCallback(ReceivePopupCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                if (callback != null) {
                    // The text is trimmed but not validated here, so an empty string can reach the
                    // callback. The popup stays open for the caller to dismiss.
                    callback.PostReceivePopup(et_email.getText().toString().trim());
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}
