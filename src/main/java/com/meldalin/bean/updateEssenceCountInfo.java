/*
 * Holds only the status text of a like toggle reply, exposed through one getter and setter pair.
 */
package com.meldalin.bean;

/**
 * 点赞的结果：1 已点赞，4 已取消点赞
 */
public class updateEssenceCountInfo {

    // 1 成功，11 未登录（调用方按文本比较）
    private String extension;

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
