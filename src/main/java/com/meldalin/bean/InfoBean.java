/*
 * Wraps one sign-up form item as raw JSON text; parsing it is left to the caller.
 */
package com.meldalin.bean;

/**
 * 报名需填写的一项，jsonInfo 形如 {"1":"姓名"},
 */
public class InfoBean {

    private String jsonInfo;

    public String getJsonInfo() {
        return jsonInfo;
    }

    public void setJsonInfo(String jsonInfo) {
        this.jsonInfo = jsonInfo;
    }
}
