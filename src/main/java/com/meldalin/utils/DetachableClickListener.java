/*
 * Forwards dialog button clicks to a wrapped listener until the dialog's window is detached. It
 * then drops that listener, so the dialog no longer references it.
 */
package com.meldalin.utils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.ViewTreeObserver;

/**
 * 对话框按钮监听的包装：对话框窗口移除后断开对外部监听（及其持有的页面）的引用，避免泄漏
 */
public final class DetachableClickListener implements DialogInterface.OnClickListener {

    private DialogInterface.OnClickListener delegate;

    public static DetachableClickListener wrap(DialogInterface.OnClickListener delegate) {
        return new DetachableClickListener(delegate);
    }

    private DetachableClickListener(DialogInterface.OnClickListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (delegate != null) {
            delegate.onClick(dialog, which);
        }
    }

    /**
     * 在 dialog 创建之后、show 之前调用
     */
    public void clearOnDetach(Dialog dialog) {
        // Listens to the decor view's window attach events. After onWindowDetached, any later
        // onClick does nothing because delegate is null. getWindow must return a window here,
        // which is why the call belongs after the dialog is created.
        dialog.getWindow().getDecorView().getViewTreeObserver()
                .addOnWindowAttachListener(new ViewTreeObserver.OnWindowAttachListener() {
                    @Override
                    public void onWindowAttached() {
                    }

                    @Override
                    public void onWindowDetached() {
                        delegate = null;
                    }
                });
    }
}
