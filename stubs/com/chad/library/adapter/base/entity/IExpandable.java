// Stand-in for the BaseRecyclerViewAdapterHelper library (not served by any registry): written from this app's callers.
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * 可展开的一项：BaseQuickAdapter.expand / collapse 把 getSubItems 插到它下面或移走
 */
public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();
}
