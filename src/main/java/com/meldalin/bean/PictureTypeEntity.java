/*
 * Pairs a numeric type with a display name. toString() returns only the name, so anything that
 * shows the object as text shows just the name.
 */
package com.meldalin.bean;

/**
 * 选择对话框里的一项：type 为编号，name 为显示的文字（对话框按 toString() 显示）
 */
public class PictureTypeEntity {

    private int type;
    private String name;

    public PictureTypeEntity(int type, String name) {
        this.type = type;
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
