/*
 * The message field has two meanings, so read extension first to decide whether message is a file
 * address or an error text.
 */
package com.meldalin.bean;

/**
 * 文件上传返回：extension 1 成功，此时 message 为文件地址；11 登录失效，其它为失败提示
 */
public class DoUpload {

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
