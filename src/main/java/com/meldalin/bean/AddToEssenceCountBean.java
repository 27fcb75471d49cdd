/*
 * Status text plus the day's remaining count; as an int, data defaults to 0 when unset, which
 * reads as no submissions left.
 */
package com.meldalin.bean;

/**
 * 今日剩余的投稿次数
 */
public class AddToEssenceCountBean {

    // 1 成功，11 未登录（调用方按文本比较）
    private String extension;
    // 剩余次数，大于 0 才能投稿
    private int data;

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
