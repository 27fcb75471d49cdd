// Stand-in for the Android-PickerView library (not served by any registry): written from this app's callers.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * 时间选择器确认时回调选中的日期。
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
