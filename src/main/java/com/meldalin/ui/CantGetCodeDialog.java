/*
 * Builds a centered help dialog with a fixed title, four numbered tips and one button that
 * dismisses it. Tapping outside the dialog also closes it. All setup happens in the constructor,
 * so the dialog is ready as soon as it is created.
 */
package com.meldalin.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.meldalin.R;

/**
 * 验证码登录页：收不到验证码时的说明框，直接 show() 即可
 */
public class CantGetCodeDialog extends Dialog {

    public CantGetCodeDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_cant_get_code);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setWindowAnimations(R.style.style_dialog);
        // The default dialog background is replaced with a transparent color, so only the inflated
        // layout is drawn.
        window.setBackgroundDrawableResource(R.color.colorTransparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        // These views can be found only after setContentView above.
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        TextView tv_content = (TextView) findViewById(R.id.tv_content);
        TextView tv_ok = (TextView) findViewById(R.id.tv_ok);
        tv_title.setText("收不到验证码？");
        tv_content.setText("1. 请确认手机号填写正确，且手机能正常接收短信；\n"
                + "2. 请查看短信是否被手机安全软件拦截；\n"
                + "3. 短信可能有延迟，请稍等片刻再重新获取；\n"
                + "4. 仍收不到时，可改用密码登录。");
        tv_ok.setText("我知道了");
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
