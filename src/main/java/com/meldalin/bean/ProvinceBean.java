/*
 * Wraps one province name, set once in the constructor and read back through getPickerViewText().
 */
package com.meldalin.bean;

/**
 * 地区选择器第一列的省份，选择器显示 getPickerViewText()
 */
public class ProvinceBean {

    private String name;

    public ProvinceBean(String name) {
        this.name = name;
    }

    public String getPickerViewText() {
        return name;
    }
}
