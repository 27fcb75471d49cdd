/*
 * Offers two dialogs: a per-instance loading dialog with a spinner and a message, and a static,
 * app-wide login prompt. show reuses a loading dialog that is still showing and only swaps its
 * text. dismiss closes the dialog and forgets it, so the next show builds a new one. The login
 * prompt is held in a static field that its dismiss listener clears, which keeps at most one
 * prompt on screen.
 */
package com.meldalin.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meldalin.activity.NewLogin;

/**
 * 加载中对话框，以及“请先登录”对话框
 */
public class DialogUtils {

    // 当前显示的登录提示，同一时间只弹一个
    private static Dialog loginDialog;

    // 加载中对话框
    private Dialog loadingDialog;
    private TextView loadingText;

    /**
     * 显示加载中对话框；已在显示时只更新文字
     */
    public void show(Context context, String msg) {
        // A null context or a finishing activity gets no dialog, since the window would attach to
        // an activity that is going away.
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // A dialog cancelled with the back key is no longer showing. This check then builds a new
        // dialog instead of updating the hidden one.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingText.setText(msg);
            return;
        }
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad, pad, pad, pad);
        // The layout draws its own translucent dark box. The window background below is made
        // transparent so that only this box is visible.
        layout.setBackgroundColor(0xCC000000);
        layout.addView(new ProgressBar(context));
        loadingText = new TextView(context);
        loadingText.setTextColor(Color.WHITE);
        loadingText.setText(msg);
        layout.addView(loadingText);

        loadingDialog = new Dialog(context);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(layout);
        // Touches outside do not close the dialog, but the back key still can, because the dialog
        // stays cancelable.
        loadingDialog.setCanceledOnTouchOutside(false);
        Window window = loadingDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        loadingDialog.show();
    }

    /**
     * 关闭加载中对话框，没有显示过时什么也不做
     */
    public void dismiss() {
        if (loadingDialog != null) {
            // dismiss throws IllegalArgumentException when the owning activity's window is already
            // gone. The fields are reset either way.
            try {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // 页面已经销毁，窗口已不在
                e.printStackTrace();
            }
            loadingDialog = null;
            loadingText = null;
        }
    }

    /**
     * 未登录或登录失效（extension 为 11）时提示去登录
     */
    public static void showDialogToLogin(final Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // A second call while a prompt is showing does nothing.
        if (loginDialog != null && loginDialog.isShowing()) {
            return;
        }
        loginDialog = new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("您还未登录或登录已失效，请先登录")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("去登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ActivityUtils.jumpToActivity(activity, NewLogin.class, null);
                    }
                })
                .create();
        // The static field is cleared on any dismiss, whether from a button or from back. This
        // lets the next call show a fresh prompt and stops the field from holding this dialog.
        loginDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                loginDialog = null;
            }
        });
        loginDialog.show();
    }
}
