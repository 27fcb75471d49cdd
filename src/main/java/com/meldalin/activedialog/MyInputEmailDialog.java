/*
 * Dialog that collects an email. showDialog centres it with a transparent background and an
 * animation, shows it, then finds the input and wires the submit and close buttons. On submit, the
 * trimmed text must be non-empty and pass Validator.isEmail; only then is it handed to the
 * callback and the dialog dismissed. Both the close button and a tap outside dismiss it.
 */
package com.meldalin.activedialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.meldalin.R;
import com.meldalin.utils.ToastUtil;
import com.meldalin.utils.Validator;

/**
 * 领取高清卡片：录入接收卡片的邮箱
 */
public class MyInputEmailDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private EditText edit_email;
    /**
     * 邮箱校验通过后回调，由调用方发起领取请求
     */
    private Submitcallback submitcallback;

    public MyInputEmailDialog(Context context) {
        super(context);
        mContext = context;
        setContentView(R.layout.activedialog_inputemail);
        // Tapping outside the dialog cancels it without any callback.
        setCanceledOnTouchOutside(true);
    }

    public void showDialog() {
        Window window = getWindow();
        window.setWindowAnimations(R.style.style_dialog);
        window.setBackgroundDrawableResource(R.color.colorTransparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        show();
        // Views are looked up and clicks wired only here, so opening the dialog with a plain
        // show() leaves both buttons without listeners.
        edit_email = (EditText) findViewById(R.id.edit_email);
        edit_email.setHint("请输入您的邮箱");
        TextView text_submit = (TextView) findViewById(R.id.text_submit);
        text_submit.setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                this.dismiss();
                break;
            case R.id.text_submit:
                // Trimming means input made only of spaces counts as empty.
                String email = edit_email.getText().toString().trim();
                if (TextUtils.isEmpty(email)) {
                    ToastUtil.show(mContext, "请输入您的邮箱");
                } else if (!Validator.isEmail(email)) {
                    ToastUtil.show(mContext, "邮箱格式不正确");
                } else {
                    // With no callback set the dialog still closes, and the entered email is
                    // dropped.
                    if (submitcallback != null) {
                        submitcallback.submit(email);
                    }
                    this.dismiss();
                }
                break;
        }
    }

    /**
     * 提交邮箱
     */
    public interface Submitcallback {
        void submit(String email);
    }

    /**
     * Can be called any time before the submit tap; a later call replaces the earlier callback.
     */
    public void setCallback(Submitcallback submitcallback) {
        this.submitcallback = submitcallback;
    }
}
