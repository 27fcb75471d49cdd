/*
 * A centered dialog that shows a fixed layout and is closed by its close button or by tapping
 * outside.
 */
package com.meldalin.activedialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.meldalin.R;

public class MyUsetextDialog extends Dialog implements View.OnClickListener {
    private Context mContext;

    public MyUsetextDialog(Context context) {
        super(context);
        mContext = context;
        setContentView(R.layout.activedialog_usertext);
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
        findViewById(R.id.close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every click dismisses without checking which view was tapped. This is correct only while
        // close is the sole view given this listener.
        this.dismiss();
    }
}
