/*
 * Holds only a String status code. A null extension means the field was never filled.
 */
package com.meldalin.bean;

/**
 * 删除评论/回复的结果（精华与帖子共用）
 */
public class UpdateCommentInfo {

    // 1 成功，11 未登录（调用方按文本比较）
    private String extension;

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
