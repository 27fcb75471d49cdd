/*
 * Carries a message text and a string status code for a password reset reply. Both stay null when
 * absent, so only a null-tolerant comparison such as "1".equals(getExtension()) reads the code
 * without throwing.
 */
package com.meldalin.bean;

/**
 * 重置密码返回：extension 1 成功
 */
public class ResetPassword {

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
