/*
 * Holds the reply to posting a comment, carrying only a status string that stays null until set.
 */
package com.meldalin.bean;

/**
 * 发表评论的结果
 */
public class PushComment {

    // 1 成功，11 未登录（调用方按文本比较）
    private String extension;

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
