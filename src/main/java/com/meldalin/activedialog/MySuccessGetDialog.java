/*
 * A centered dialog shown before a name and phone are entered. It displays the code passed to
 * showDialog and lets the user copy it; after copying, the copy button shows a copied state. A use
 * button opens YouzanWebActivity with a fixed url, and the close button dismisses the dialog.
 */
package com.meldalin.activedialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.meldalin.R;
import com.meldalin.activity.YouzanWebActivity;
import com.meldalin.utils.ActivityUtils;

/**
 * 输入姓名和电话之前的已领取的弹框
 */
public class MySuccessGetDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView textView;
    private TextView text_fuzhi;

    public MySuccessGetDialog(Context context) {
        super(context);
        mContext = context;
        setContentView(R.layout.activedialog_getsuccess);
        setCanceledOnTouchOutside(true);
    }

    public void showDialog(String yhmCode) {
        Window window = getWindow();
        window.setWindowAnimations(R.style.style_dialog);
        window.setBackgroundDrawableResource(R.color.colorTransparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        show();
        findViewById(R.id.close).setOnClickListener(this);
        textView = (TextView) findViewById(R.id.text_yhm);
        text_fuzhi = (TextView) findViewById(R.id.text_fuzhi);
        TextView text_use = (TextView) findViewById(R.id.text_use);
        text_use.setOnClickListener(this);
        text_fuzhi.setOnClickListener(this);
        // The code is set after the listeners are attached, but the copy handler reads text_yhm
        // only when tapped, so this order does not matter.
        textView.setText(yhmCode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                this.dismiss();
                break;
            case R.id.text_fuzhi:
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the text shown in text_yhm rather than keeping a separate copy of the
                // code.
                cmb.setText(textView.getText().toString());
                text_fuzhi.setText("复制成功");
                text_fuzhi.setBackgroundResource(R.mipmap.invitego);
                break;
            case R.id.text_use:
                Bundle bundle = new Bundle();
                // The url is passed in a Bundle under the key "url". The cast below requires the
                // dialog's context to be an Activity, and the dialog stays open behind the new
                // screen.
                bundle.putString("url", "https://h5.youzan.com/v2/showcase/homepage?kdt_id=16464763&reft=1534905216543_1534906473640&spm=f40315689_g332064649&sf=wx_menu");
                ActivityUtils.jumpToActivity((Activity) mContext, YouzanWebActivity.class, bundle);
                break;
        }
    }
}
