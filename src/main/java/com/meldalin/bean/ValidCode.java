/*
 * Holds a message and a String status code for a code check. Both start null, and callers compare
 * the code as text.
 */
package com.meldalin.bean;

/**
 * 修改手机号：校验原手机号验证码的返回，extension 1 通过，11 登录失效
 */
public class ValidCode {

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
