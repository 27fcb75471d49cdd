/*
 * Holds a province id and a display name, both fixed at construction and read through getters.
 */
package com.meldalin.ui.cityPop;

/**
 * 省份筛选弹窗的一项：省份 id 和名称
 */
public class FirstClassItem {

    private int id;
    private String name;

    public FirstClassItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
