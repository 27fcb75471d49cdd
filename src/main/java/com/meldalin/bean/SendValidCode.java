/*
 * Holds a message string and a string status code. Both read null when absent, and the
 * verification code is never returned in this object.
 */
package com.meldalin.bean;

/**
 * 找回密码发送短信验证码返回：extension 1 已发送
 */
public class SendValidCode {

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
