// Stand-in for the jzxiang TimePickerDialog library (not served by any registry): written from this app's callers.
package com.jzxiang.pickerview.data;

/**
 * 选择器显示哪些字段：ALL 为年月日时分，YEAR_MONTH_DAY 为年月日。
 */
public enum Type {
    ALL,
    YEAR_MONTH_DAY
}
