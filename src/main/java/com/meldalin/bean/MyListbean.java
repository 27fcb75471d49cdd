/*
 * Holds the user's received coupons: a status string and a list of DataBean, each pairing an int
 * couponType with the coupon text.
 */
package com.meldalin.bean;

import java.util.List;

/**
 * 我领到的优惠券（activegoods/YZuserCoupon.do）
 */
public class MyListbean {

    private String extension;
    private List<DataBean> data;

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * This bean does not define the couponType values; an unset type reads 0, which a reader
         * cannot tell from a real 0.
         */
        private int couponType;
        private String coupon;

        public int getCouponType() {
            return couponType;
        }

        public void setCouponType(int couponType) {
            this.couponType = couponType;
        }

        public String getCoupon() {
            return coupon;
        }

        public void setCoupon(String coupon) {
            this.coupon = coupon;
        }
    }
}
