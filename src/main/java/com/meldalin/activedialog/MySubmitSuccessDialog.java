/*
 * A centered dialog shown after a name and phone have been submitted. It displays the code passed
 * to showDialog, lets the user copy it, and offers four goods images, each of which opens
 * YouzanWebActivity with its own fixed url. A see-more button calls the callback registered
 * through setSeeMoreCallback and then dismisses the dialog. Call setSeeMoreCallback before the
 * user can tap see-more, because the field is read without a null check.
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
 * 提交姓名和电话之后的已领取的弹框
 */
public class MySubmitSuccessDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView textView;
    private TextView text_fuzhi;
    /**
     * Set only through setSeeMoreCallback. onClick calls it directly, so it must be non-null by
     * the time text_seemore is tapped.
     */
    private Seemorecallback seemorecallback;

    public MySubmitSuccessDialog(Context context) {
        super(context);
        mContext = context;
        setContentView(R.layout.activedialog_submitsuccess);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Wires the close, copy, more and four goods buttons after show(), and shows yhmCode in
     * text_yhm for the copy button.
     */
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
        textView.setText(yhmCode);
        text_fuzhi = (TextView) findViewById(R.id.text_fuzhi);
        findViewById(R.id.image_goods1).setOnClickListener(this);
        findViewById(R.id.image_goods2).setOnClickListener(this);
        findViewById(R.id.image_goods3).setOnClickListener(this);
        findViewById(R.id.image_goods4).setOnClickListener(this);
        findViewById(R.id.text_seemore).setOnClickListener(this);
        text_fuzhi.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                this.dismiss();
                break;
            case R.id.text_fuzhi:
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies whatever text_yhm currently shows, which is the yhmCode given to
                // showDialog, so the copy button needs no argument of its own.
                cmb.setText(textView.getText().toString());
                // The label and background switch to a copied state and are not switched back
                // while this dialog instance exists.
                text_fuzhi.setText("复制成功");
                text_fuzhi.setBackgroundResource(R.mipmap.invitego);
                break;
            case R.id.text_seemore:
                // The callback runs before dismiss, so it still runs while the dialog is showing.
                seemorecallback.seemore();
                this.dismiss();
                break;
            // Each goods branch builds a new Bundle whose only entry is a fixed url under the key
            // "url", which YouzanWebActivity receives. The (Activity) cast requires an Activity
            // context. The dialog stays open.
            case R.id.image_goods1:
                Bundle bundle1 = new Bundle();
                bundle1.putString("url", "https://h5.youzan.com/v2/goods/2xk2uvpdtofwr?reft=1534905481166&spm=f40315689&sf=wx_menu");
                ActivityUtils.jumpToActivity((Activity) mContext, YouzanWebActivity.class, bundle1);
                break;
            case R.id.image_goods2:
                Bundle bundle2 = new Bundle();
                bundle2.putString("url", "https://h5.youzan.com/v2/goods/1ydthntuv0m6j?reft=1534905525469&spm=f40315689&sf=wx_menu");
                ActivityUtils.jumpToActivity((Activity) mContext, YouzanWebActivity.class, bundle2);
                break;
            case R.id.image_goods3:
                Bundle bundle3 = new Bundle();
                bundle3.putString("url", "https://h5.youzan.com/v2/goods/2fwgj7oe7qk57?reft=1534905556435_1534905581683&spm=f40315689_t85966872&sf=wx_menu");
                ActivityUtils.jumpToActivity((Activity) mContext, YouzanWebActivity.class, bundle3);
                break;
            case R.id.image_goods4:
                Bundle bundle4 = new Bundle();
                bundle4.putString("url", "https://h5.youzan.com/v2/goods/276dsj3i50557?reft=1534905707622_1534905724181&spm=f40315689_t86045935&sf=wx_menu");
                ActivityUtils.jumpToActivity((Activity) mContext, YouzanWebActivity.class, bundle4);
                break;
        }
    }

    /**
     * 查看更多
     */
    public interface Seemorecallback {
        void seemore();
    }

    /**
     * Stores a single callback; a later call replaces the earlier one.
     */
    public void setSeeMoreCallback(Seemorecallback seemorecallback) {
        this.seemorecallback = seemorecallback;
    }
}
