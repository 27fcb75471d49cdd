/*
 * Models an unpaid order reply: a status code, a message and a list of order entries. Each entry
 * implements MultiItemEntity with a constant type key, so the list can go straight into a
 * multi-item adapter.
 */
package com.meldalin.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * 未支付订单（user/center/myBuyNoPay.do）
 */
public class myBuyNoPay {

    private String extension;
    private String message;
    /**
     * Stays null unless set, so check it before iterating.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements MultiItemEntity {

        @Override
        public int getItemType() {
            // Constant 0, so every unpaid order uses the one layout registered for that key.
            return 0;
        }

        /**
         * orderId is an int, while orderCode is a separate String. Neither is derived from the
         * other here.
         */
        private int orderId;
        private String headerImage;
        private String orderName;
        /**
         * A double, so sums such as 0.1 + 0.2 give 0.30000000000000004. Round or format the value
         * before showing it.
         */
        private double realFee;
        private String orderCode;

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public String getHeaderImage() {
            return headerImage;
        }

        public void setHeaderImage(String headerImage) {
            this.headerImage = headerImage;
        }

        public String getOrderName() {
            return orderName;
        }

        public void setOrderName(String orderName) {
            this.orderName = orderName;
        }

        public double getRealFee() {
            return realFee;
        }

        public void setRealFee(double realFee) {
            this.realFee = realFee;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }
    }
}
