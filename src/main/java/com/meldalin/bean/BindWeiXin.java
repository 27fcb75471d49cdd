/*
 * Wraps one text status field; because it is a String, it is compared as text, not as a number.
 */
package com.meldalin.bean;

/**
 * 绑定微信返回：extension 1 绑定成功
 */
public class BindWeiXin {

    private String extension;

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
