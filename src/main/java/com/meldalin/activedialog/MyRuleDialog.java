/*
 * Centred dialog showing fixed rule text. showDialog applies the animation and a transparent
 * background, shows the dialog, then sets the text and wires the close button. A tap outside also
 * dismisses it.
 */
package com.meldalin.activedialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.meldalin.R;

/**
 * 活动页 活动规则的弹框
 */
public class MyRuleDialog extends Dialog implements View.OnClickListener {
    private Context mContext;

    public MyRuleDialog(Context context) {
        super(context);
        mContext = context;
        setContentView(R.layout.activedialog_rule);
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
        TextView text_rule = (TextView) findViewById(R.id.text_rule);
        text_rule.setText("1. 活动期间，登录后即可免费领取高清卡片一份，卡片发送至您填写的邮箱；\n"
                + "2. 邀请好友并领取卡片后，可领取各档优惠券，数量有限，领完为止；\n"
                + "3. 已领取的优惠券可在本页查看并复制使用；\n"
                + "4. 活动截止后将无法领取；\n"
                + "5. 如有疑问，请联系客服。");
        findViewById(R.id.close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the close button is registered, so any click reaching here dismisses the dialog.
        this.dismiss();
    }
}
