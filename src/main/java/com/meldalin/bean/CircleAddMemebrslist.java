/*
 * Pairs a text status code and message with a nested map of candidates. Every inner value is a
 * String, so fields such as id arrive as text.
 */
package com.meldalin.bean;

import java.util.Map;

/**
 * 可添加的成员（关注的好友列表）：data 是 用户 id -> 用户信息（id、nickname、headPicture）的 Map，交给 Tools.hasNext2 取用
 */
public class CircleAddMemebrslist {

    // 1 成功，11 未登录（调用方按文本比较）
    private String extension;
    private String message;
    /**
     * Both map levels are String-typed, so an id must be parsed before any numeric use.
     */
    private Map<String, Map<String, String>> data;

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Map<String, Map<String, String>> getData() {
        return data;
    }

    public void setData(Map<String, Map<String, String>> data) {
        this.data = data;
    }
}
