/*
 * Holds a reply made of an extension status string and a data object whose only field is a coupon
 * string. Both levels start null, so a reader checks getData() before calling getCoupon().
 */
package com.meldalin.bean;

/**
 * 领取高清卡片的回复（activegoods/YZbuy.do）
 */
public class GetCardbean {

    private String extension;
    private DataBean data;

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String coupon;

        public String getCoupon() {
            return coupon;
        }

        public void setCoupon(String coupon) {
            this.coupon = coupon;
        }
    }
}
