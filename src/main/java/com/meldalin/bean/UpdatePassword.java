/*
 * Pairs a text message with a String status code for a password change. Both stay null until set,
 * and no method does more than store them.
 */
package com.meldalin.bean;

/**
 * 修改密码返回：extension 1 成功，11 未登录
 */
public class UpdatePassword {

    private String message;
    private String extension;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
