/*
 * Holds only a string status code from a report submission, which stays null when absent.
 */
package com.meldalin.bean;

/**
 * 举报的结果；3 为参数有误
 */
public class Send {

    // 1 成功，11 未登录（调用方按文本比较）
    private String extension;

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
