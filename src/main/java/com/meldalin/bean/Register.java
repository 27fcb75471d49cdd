/*
 * Holds the registration reply as a message and a status string. Both stay null until set, so a
 * reply without a status matches no code at all.
 */
package com.meldalin.bean;

/**
 * 注册返回：extension 1 注册成功
 */
public class Register {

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
