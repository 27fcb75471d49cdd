/*
 * Holds a bind-phone reply as three Strings: message, status code and account id, each null until
 * set.
 */
package com.meldalin.bean;

/**
 * 微信账号绑定手机号返回（无 data 时）：extension 1 成功，id 为绑定后的账号id，11 登录失效
 */
public class WeiXinBindPhone {

    private String message;
    private String extension;
    /**
     * Kept as a String, so it passes through without numeric parsing or range checks.
     */
    private String id;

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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
