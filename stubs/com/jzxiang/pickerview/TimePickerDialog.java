// Stand-in for the jzxiang TimePickerDialog library (not served by any registry): written from this app's callers.
package com.jzxiang.pickerview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

/**
 * 日期时间选择对话框：系统 DatePicker（Type.ALL 时再加 24 小时制 TimePicker），
 * 确认时把选中时间限制在最小、最大值之间后回调 onDateSet。
 * 颜色、字号、年月日文字、循环滚动等只影响外观，这里不做处理。
 */
public class TimePickerDialog extends DialogFragment {
    private OnDateSetListener callBack;
    private String cancelText = "取消";
    private String sureText = "确认";
    private String titleText = "";
    private long minMillseconds;
    private long maxMillseconds = Long.MAX_VALUE;
    private long currentMillseconds = System.currentTimeMillis();
    private Type type = Type.ALL;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(clamp(currentMillseconds));
        DatePicker datePicker = new DatePicker(getActivity());
        datePicker.setMinDate(minMillseconds);
        if (maxMillseconds != Long.MAX_VALUE) {
            datePicker.setMaxDate(maxMillseconds);
        }
        datePicker.updateDate(current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH));
        layout.addView(datePicker);
        TimePicker timePicker = new TimePicker(getActivity());
        timePicker.setIs24HourView(true);
        timePicker.setHour(current.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(current.get(Calendar.MINUTE));
        if (type == Type.ALL) {
            layout.addView(timePicker);
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle(titleText)
                .setView(layout)
                .setNegativeButton(cancelText, null)
                .setPositiveButton(sureText, (dialog, which) -> {
                    Calendar picked = Calendar.getInstance();
                    picked.clear();
                    picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                    if (type == Type.ALL) {
                        picked.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
                        picked.set(Calendar.MINUTE, timePicker.getMinute());
                    }
                    if (callBack != null) {
                        callBack.onDateSet(this, clamp(picked.getTimeInMillis()));
                    }
                })
                .create();
    }

    private long clamp(long millis) {
        return Math.max(minMillseconds, Math.min(maxMillseconds, millis));
    }

    public static class Builder {
        private final TimePickerDialog dialog = new TimePickerDialog();

        public Builder setCallBack(OnDateSetListener listener) {
            dialog.callBack = listener;
            return this;
        }

        public Builder setCancelStringId(String text) {
            dialog.cancelText = text;
            return this;
        }

        public Builder setSureStringId(String text) {
            dialog.sureText = text;
            return this;
        }

        public Builder setTitleStringId(String text) {
            dialog.titleText = text;
            return this;
        }

        /**
         * The label is ignored in this stub, and so are the next four. The library shows these
         * year, month, day, hour and minute texts beside the numbers on its wheels.
         */
        public Builder setYearText(String text) {
            return this;
        }

        public Builder setMonthText(String text) {
            return this;
        }

        public Builder setDayText(String text) {
            return this;
        }

        public Builder setHourText(String text) {
            return this;
        }

        public Builder setMinuteText(String text) {
            return this;
        }

        /**
         * Ignored in this stub. In the library it makes the wheels scroll round from the last
         * value back to the first.
         */
        public Builder setCyclic(boolean cyclic) {
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            dialog.minMillseconds = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            dialog.maxMillseconds = millseconds;
            return this;
        }

        public Builder setCurrentMillseconds(long millseconds) {
            dialog.currentMillseconds = millseconds;
            return this;
        }

        /**
         * This and the three wheel style setters below are ignored here. The library applies them
         * to its header and to its wheel text.
         */
        public Builder setThemeColor(int color) {
            return this;
        }

        public Builder setType(Type type) {
            dialog.type = type;
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            return this;
        }

        public Builder setWheelItemTextSize(int size) {
            return this;
        }

        public TimePickerDialog build() {
            return dialog;
        }
    }
}
