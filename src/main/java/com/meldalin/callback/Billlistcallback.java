/*
 * A single signal with no arguments; the implementer recomputes totals from its own list state.
 */
package com.meldalin.callback;

/**
 * 开票订单列表勾选变化的回调，用于重新计算数量和金额
 */
public interface Billlistcallback {
    void change();
}
