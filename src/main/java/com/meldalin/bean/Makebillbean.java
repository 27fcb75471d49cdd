/*
 * Carries the invoice-request reply; the order id to pay sits one level down in data, so call
 * getData() and check it for null before getOrderId().
 */
package com.meldalin.bean;

/**
 * 提交开票申请的回复：带回需支付的订单号
 */
public class Makebillbean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String orderId;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }
}
