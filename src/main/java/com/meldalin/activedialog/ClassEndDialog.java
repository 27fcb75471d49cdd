/*
 * A centered class-end dialog with two actions: one closes it, and the other copies a fixed string
 * resource to the clipboard and shows a toast. The constructor loads the layout, and showDialog
 * styles the window, shows it and then attaches the click handlers. Tapping outside also closes
 * the dialog.
 */
package com.meldalin.activedialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.meldalin.R;
import com.meldalin.utils.ToastUtils;

/**
 * 上课完毕的弹框
 */
public class ClassEndDialog extends Dialog implements View.OnClickListener {
    private Context mContext;

    public ClassEndDialog(Context context) {
        super(context);
        mContext = context;
        setContentView(R.layout.activedialog_class_end);
        setCanceledOnTouchOutside(true);
    }

    public void showDialog() {
        Window window = getWindow();
        window.setWindowAnimations(R.style.style_dialog);
        // A transparent window background means only the layout's own drawing is visible around
        // the content.
        window.setBackgroundDrawableResource(R.color.colorTransparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        show();
        TextView closed = (TextView) findViewById(R.id.text_closed);
        TextView text_fuzhi = (TextView) findViewById(R.id.text_fuzhi);
        closed.setOnClickListener(this);
        text_fuzhi.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_closed:
                this.dismiss();
                break;
            case R.id.text_fuzhi:
                // The copied text always comes from a string resource and not from anything on
                // screen, so the visible copy text and that resource must be kept in step.
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText(null, mContext.getResources().getString(R.string.dialog_class_copy_info)));
                // The dialog stays open after copying, so the user can still close it afterwards.
                ToastUtils.makeText(mContext, mContext.getResources().getString(R.string.dialog_class_copy_toast), Toast.LENGTH_SHORT);
                break;
        }
    }
}
