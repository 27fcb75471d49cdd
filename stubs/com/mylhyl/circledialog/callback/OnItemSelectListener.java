// Stand-in for the circledialog library (not served by any registry): written from this app's callers.
package com.mylhyl.circledialog.callback;

import android.view.View;

/**
 * 列表项点击回调；返回 true 时关闭对话框。
 */
public interface OnItemSelectListener {
    boolean onItemClick(View view, int position);
}
