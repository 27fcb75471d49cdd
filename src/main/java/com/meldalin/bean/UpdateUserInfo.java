/*
 * Carries a message and a String status code for a profile update. Nothing here checks the code,
 * and both fields start null.
 */
package com.meldalin.bean;

/**
 * 修改用户信息返回：extension 1 成功，2 失败，11 登录失效
 */
public class UpdateUserInfo {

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
