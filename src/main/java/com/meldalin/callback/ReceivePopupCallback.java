/*
 * Hands the email text typed in the popup to the implementer for submission.
 */
package com.meldalin.callback;

/**
 * 领取资源弹窗中提交邮箱的回调
 */
public interface ReceivePopupCallback {
    void PostReceivePopup(String email);
}
