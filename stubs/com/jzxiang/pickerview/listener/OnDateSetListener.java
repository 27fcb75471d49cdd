// Stand-in for the jzxiang TimePickerDialog library (not served by any registry): written from this app's callers.
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

/**
 * 确认时回调选中的时间（毫秒）。
 */
public interface OnDateSetListener {
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
