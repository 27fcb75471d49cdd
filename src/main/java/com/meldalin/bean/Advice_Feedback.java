/*
 * Holds only the status text of the feedback reply; no other field is kept.
 */
package com.meldalin.bean;

/**
 * 意见反馈返回：extension 11 登录失效
 */
public class Advice_Feedback {

    private String extension;

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
