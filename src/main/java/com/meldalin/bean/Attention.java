/*
 * Holds only the status text of the follow or unfollow reply, with no other data.
 */
package com.meldalin.bean;

/**
 * 关注 / 取消关注的结果；2 为失败
 */
public class Attention {

    // 1 成功，11 未登录（调用方按文本比较）
    private String extension;

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
