/*
 * Passes just the tapped row's position; the implementer looks up the item itself.
 */
package com.meldalin.callback;

/**
 * 赠品列表中点击领取的回调
 */
public interface GoodsReceiveCallback {
    void OnReceiveClick(int position);
}
