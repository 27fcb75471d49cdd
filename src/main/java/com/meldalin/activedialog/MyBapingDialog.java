/*
 * A centered promo dialog that shows an image fetched with Glide from Urls.ip94 followed by the
 * given path. If loading fails, a bundled mipmap image is shown instead. Tapping the image opens
 * ActiveActivity, and the close button dismisses the dialog.
 */
package com.meldalin.activedialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.meldalin.R;
import com.meldalin.activity.ActiveActivity;
import com.meldalin.global.Urls;
import com.meldalin.utils.ActivityUtils;

/**
 * 首页 体验课的弹框
 */
public class MyBapingDialog extends Dialog implements View.OnClickListener {
    private Context mContext;

    public MyBapingDialog(Context context) {
        super(context);
        mContext = context;
        setContentView(R.layout.activedialog_baping);
        setCanceledOnTouchOutside(true);
    }

    public void showDialog(String url) {
        Window window = getWindow();
        window.setWindowAnimations(R.style.style_dialog);
        window.setBackgroundDrawableResource(R.color.colorTransparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        ImageView imageView = (ImageView) findViewById(R.id.linear);
        // The path is appended to Urls.ip94 without any separator being added, so the caller must
        // pass it in the form that base expects.
        Glide.with(mContext).load(Urls.ip94 + url).error(R.mipmap.image_baping).into(imageView);
        imageView.setOnClickListener(this);
        show();
        findViewById(R.id.close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                this.dismiss();
                break;
            case R.id.linear:
                // Casting mContext to Activity requires the dialog to be built with an Activity
                // context. The dialog is not dismissed here, so it stays open behind the new
                // screen.
                ActivityUtils.jumpToActivity((Activity) mContext, ActiveActivity.class, null);
                break;
        }
    }
}
