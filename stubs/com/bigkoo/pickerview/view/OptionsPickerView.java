// Stand-in for the Android-PickerView library (not served by any registry): written from this app's callers.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

/**
 * 三级联动条件选择器：三个 NumberPicker 放在对话框里，确定时回调三个选中位置。
 */
public class OptionsPickerView {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String titleText;
    private List<?> options1 = Collections.emptyList();
    private List<? extends List<?>> options2 = Collections.emptyList();
    private List<? extends List<? extends List<?>>> options3 = Collections.emptyList();
    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String titleText) {
        this.context = context;
        this.listener = listener;
        this.titleText = titleText;
    }

    public void setPicker(List<?> options1, List<? extends List<?>> options2,
                          List<? extends List<? extends List<?>>> options3) {
        this.options1 = options1 == null ? Collections.emptyList() : options1;
        this.options2 = options2 == null ? Collections.<List<?>>emptyList() : options2;
        this.options3 = options3 == null ? Collections.<List<List<?>>>emptyList() : options3;
    }

    /**
     * Each call opens a new AlertDialog holding three system NumberPickers with fixed cancel and
     * confirm labels, unlike Android-PickerView, which draws its own wheel views and lets the
     * builder set those labels.
     */
    public void show() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        wheel1 = addWheel(layout);
        wheel2 = addWheel(layout);
        wheel3 = addWheel(layout);
        fill(wheel1, options1);
        refreshCities();
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> refreshCities());
        wheel2.setOnValueChangedListener((picker, oldVal, newVal) -> refreshDistricts());
        new AlertDialog.Builder(context)
                .setTitle(titleText)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (DialogInterface dialog, int which) -> {
                    if (listener != null && !options1.isEmpty()) {
                        listener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), wheel3.getValue(), layout);
                    }
                })
                .show();
    }

    private NumberPicker addWheel(LinearLayout layout) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        layout.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private void refreshCities() {
        fill(wheel2, childAt(options2, wheel1.getValue()));
        refreshDistricts();
    }

    private void refreshDistricts() {
        List<? extends List<?>> cities = childAt(options3, wheel1.getValue());
        fill(wheel3, childAt(cities, wheel2.getValue()));
    }

    private static <T> T childAt(List<? extends T> list, int index) {
        return index < list.size() ? list.get(index) : null;
    }

    /** 换数据前先清掉旧的显示值，否则 NumberPicker 会因长度不符抛异常。 */
    private static void fill(NumberPicker wheel, List<?> items) {
        int count = items == null ? 0 : items.size();
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setValue(0);
        wheel.setMaxValue(Math.max(count - 1, 0));
        String[] texts = new String[Math.max(count, 1)];
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            texts[i] = textOf(items.get(i));
        }
        wheel.setDisplayedValues(texts);
        wheel.setWrapSelectorWheel(false);
    }

    /** 数据项有 getPickerViewText() 时显示它，否则显示 toString()。 */
    private static String textOf(Object item) {
        if (item == null) {
            return "";
        }
        try {
            // Here any public method of this name is used, whereas Android-PickerView calls
            // getPickerViewText only for items that implement its IPickerViewData interface.
            Method method = item.getClass().getMethod("getPickerViewText");
            method.setAccessible(true);
            return String.valueOf(method.invoke(item));
        } catch (Exception e) {
            return item.toString();
        }
    }
}
