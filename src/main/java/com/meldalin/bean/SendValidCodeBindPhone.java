/*
 * Two strings, message and status code. The code has three distinct textual values to branch on,
 * and null means it is absent.
 */
package com.meldalin.bean;

/**
 * 绑定手机号发送验证码返回：extension 1 已发送，2 手机号已被绑定，11 登录失效
 */
public class SendValidCodeBindPhone {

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
