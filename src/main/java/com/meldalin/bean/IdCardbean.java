/*
 * Carries the ID-verification reply's message text, which callers compare to decide success.
 */
package com.meldalin.bean;

/**
 * 实名认证提交返回：message 为 "操作成功" 时认证成功
 */
public class IdCardbean {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
