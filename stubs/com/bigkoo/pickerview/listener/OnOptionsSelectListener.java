// Stand-in for the Android-PickerView library (not served by any registry): written from this app's callers.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * 条件选择器确认时回调，三个级别各自选中的位置。
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
