// Stand-in for the Android-PickerView library (not served by any registry): written from this app's callers.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * 日期选择器：对话框里放系统的 DatePicker，确定时回调选中的日期（当天零点）。
 */
public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final String titleText;
    private final String submitText;
    private final String cancelText;
    private final boolean outSideCancelable;
    private final Calendar date;
    private final Calendar startDate;
    private final Calendar endDate;

    public TimePickerView(Context context, OnTimeSelectListener listener, String titleText,
                          String submitText, String cancelText, boolean outSideCancelable,
                          Calendar date, Calendar startDate, Calendar endDate) {
        this.context = context;
        this.listener = listener;
        this.titleText = titleText;
        this.submitText = submitText;
        this.cancelText = cancelText;
        this.outSideCancelable = outSideCancelable;
        this.date = date == null ? Calendar.getInstance() : date;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public void show() {
        // The type flags from the builder never reach here, so only year, month and day can be
        // picked, whereas Android-PickerView can also show hour, minute and second wheels.
        DatePicker datePicker = new DatePicker(context);
        if (startDate != null) {
            datePicker.setMinDate(startDate.getTimeInMillis());
        }
        if (endDate != null) {
            datePicker.setMaxDate(endDate.getTimeInMillis());
        }
        Calendar initial = date;
        if (startDate != null && initial.before(startDate)) {
            initial = startDate;
        }
        if (endDate != null && initial.after(endDate)) {
            initial = endDate;
        }
        datePicker.updateDate(initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH));
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(titleText)
                .setView(datePicker)
                .setNegativeButton(cancelText, null)
                .setPositiveButton(submitText, (d, which) -> {
                    Calendar picked = Calendar.getInstance();
                    picked.clear();
                    picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                    if (listener != null) {
                        listener.onTimeSelect(picked.getTime(), datePicker);
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        dialog.show();
    }
}
