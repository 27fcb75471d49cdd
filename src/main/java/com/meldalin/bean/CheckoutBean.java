/*
 * Because id is a String, the "0" check compares text, and a null id has to be handled before
 * calling equals on it.
 */
package com.meldalin.bean;

/**
 * 取消报名 / 退款前的提示（userTrain/getRefundTip.do）：id 为 "0" 时只提示 message
 */
public class CheckoutBean {

    private String id;
    private String message;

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
}
