/*
 * Holds a general reply as three independent strings. None is checked or converted here, and each
 * stays null until its setter runs. An id missing from a failed reply reads null.
 */
package com.meldalin.bean;

/**
 * 通用返回结果：extension为状态（1成功，11登录失效，其它为失败），message为提示，id为返回的id
 */
public class PublicBean {

    private String id;
    private String message;
    private String extension;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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
