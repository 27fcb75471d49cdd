/*
 * A single signal from the price popup with no arguments; the implementer starts sign-up.
 */
package com.meldalin.callback;

/**
 * 培训价格弹窗中点击报名的回调
 */
public interface SignFreeCallback {
    void SignFree();
}
