/*
 * Pairs a string payload with an integer flag through plain getters and setters that store values
 * unchanged.
 */
package com.meldalin.bean;

public class ShareForValuebean {
    private String data;
    private int successFlag;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getSuccessFlag() {
        return successFlag;
    }

    public void setSuccessFlag(int successFlag) {
        this.successFlag = successFlag;
    }
}
