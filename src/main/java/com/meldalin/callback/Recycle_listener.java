/*
 * The implementer receives the position of the tapped row and resolves the item itself.
 */
package com.meldalin.callback;

/**
 * 列表条目点击回调
 */
public interface Recycle_listener {
    void setOnclicklistener(int position);
}
