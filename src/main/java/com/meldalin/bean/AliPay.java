/*
 * Carries the single order string from the reply; nothing else of the reply is kept.
 */
package com.meldalin.bean;

/**
 * 支付宝下单的回复（buyZFB.do）：payInfo 为交给支付 SDK 的订单串，空表示不能支付
 */
public class AliPay {

    private String payInfo;

    public String getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }
}
