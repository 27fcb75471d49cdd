/*
 * Shows a centred feedback dialog whose close icon just dismisses it and whose two text options
 * both open the AdviceFeedback screen before dismissing. Views are wired in the constructor;
 * showDialog then sets the window animation, a transparent background and centre gravity before
 * showing.
 */
package com.meldalin.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldalin.R;
import com.meldalin.activity.AdviceFeedback;
import com.meldalin.utils.ActivityUtils;

public class MysuggestDialog extends Dialog {
    private ImageView iv1;
    private final TextView text_guli;
    private final TextView text_tucao;
    private Context mContext;
    public MysuggestDialog(Context context) {
        super(context);
        mContext = context;
        setContentView(R.layout.dialog_suggest);
        iv1 = (ImageView) findViewById(R.id.iv1);
        text_guli = (TextView) findViewById(R.id.text_guli);
        text_tucao = (TextView) findViewById(R.id.text_tucao);
        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        text_guli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is cast to Activity, so the dialog must be built with an Activity
                // context or this click throws ClassCastException.
                ActivityUtils.jumpToActivity((Activity)mContext, AdviceFeedback.class,null);
                dismiss();
            }
        });
        text_tucao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.jumpToActivity((Activity)mContext, AdviceFeedback.class,null);
                dismiss();
            }
        });
        // Touches outside the window do not close it.
        setCanceledOnTouchOutside(false);
    }
    /**
     * 显示dialog的方法
     */
    public void showDialog() {
        //获取Dialog所在的窗体
        Window dialogWindow = this.getWindow();
        dialogWindow.setWindowAnimations(R.style.style_dialog);
        // A transparent window background leaves only the layout's own drawing visible.
        dialogWindow.setBackgroundDrawableResource(R.color.colorTransparent);
        //设置Dialog居中显示
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        // The changed attributes take effect only once written back with setAttributes.
        dialogWindow.setAttributes(lp);
        this.show();//显示对话框
    }
}
