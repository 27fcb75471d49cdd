/*
 * Models a paid order reply grouped by month, where each DataBean holds a yearMonth label and that
 * month's orders. Two MultiItemEntity types, YearMonthBean with key 0 and OrderArrBean with key 1,
 * let a caller flatten the groups into one adapter list of headers, each followed by its orders.
 * Nothing here performs that flattening. YearMonthBean is a separate type from DataBean, so a
 * caller copies the label into it.
 */
package com.meldalin.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * 已支付订单，按年月分组（user/center/myBuyPay.do）
 */
public class myBuyPay {

    private String extension;
    private String message;
    /**
     * Stays null unless set, and each group's orderArr can be null as well.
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

    public static class DataBean {

        private String yearMonth;
        private List<OrderArrBean> orderArr;

        public String getYearMonth() {
            return yearMonth;
        }

        public void setYearMonth(String yearMonth) {
            this.yearMonth = yearMonth;
        }

        public List<OrderArrBean> getOrderArr() {
            return orderArr;
        }

        public void setOrderArr(List<OrderArrBean> orderArr) {
            this.orderArr = orderArr;
        }

        /**
         * A header row type that carries only the label, and nothing here fills it from
         * DataBean.yearMonth. For two groups with 2 and 3 orders, a flat list would hold 2 headers
         * and 5 orders, 7 rows in all.
         */
        public static class YearMonthBean implements MultiItemEntity {

            @Override
            public int getItemType() {
                // This key of 0 and the 1 on OrderArrBean must stay distinct so headers and orders
                // get different layouts.
                return 0;
            }

            private String yearMonth;

            public String getYearMonth() {
                return yearMonth;
            }

            public void setYearMonth(String yearMonth) {
                this.yearMonth = yearMonth;
            }
        }

        public static class OrderArrBean implements MultiItemEntity {

            @Override
            public int getItemType() {
                // Constant 1 for every paid order row, whatever month it belongs to.
                return 1;
            }

            private String headerImage;
            private String orderName;
            /**
             * The same double fee as on unpaid orders. Round it before showing it.
             */
            private double realFee;
            private String orderCode;
            /**
             * An int with 0 as the default, so an unset value and a stored 0 look the same.
             */
            private int useCoupon;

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

            public int getUseCoupon() {
                return useCoupon;
            }

            public void setUseCoupon(int useCoupon) {
                this.useCoupon = useCoupon;
            }
        }
    }
}
