/*
 * Holds the reply to submitting a post as a featured item, which carries only a status string.
 */
package com.meldalin.bean;

/**
 * 帖子投稿为精华的结果
 */
public class Posted {

    // 1 成功，11 未登录（调用方按文本比较）
    private String extension;

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
