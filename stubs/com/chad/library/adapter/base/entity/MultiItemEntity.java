// Stand-in for the BaseRecyclerViewAdapterHelper library (not served by any registry): written from this app's callers.
package com.chad.library.adapter.base.entity;

/**
 * 多类型列表的一项，getItemType 决定用哪个布局
 */
public interface MultiItemEntity {
    int getItemType();
}
