/*
 * Holds the reply to a claim request as a status string and a message. Both are null until set,
 * and the status must be compared as text.
 */
package com.meldalin.bean;

/**
 * 领取商品的回复（PostGoodsBuy）：extension "1" 为成功
 */
public class ReceiveSuccessBean {

    private String extension;
    private String message;

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
