// Stand-in for the youth Banner library (not served by any registry): written from this app's callers.
package com.youth.banner.listener;

/**
 * 轮播图点击回调，position 从 1 开始。
 */
public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
