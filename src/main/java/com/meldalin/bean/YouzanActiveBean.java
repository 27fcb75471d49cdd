/*
 * Models a card-claim activity page reply. It holds a status code and a data record with an end
 * flag, a time string, an invite count and list, a share link, one goods entry and a coupon set.
 * The coupons come as four named fields of the same CouponBean type rather than a list, so each is
 * read by its field name. Every class is a plain holder, and nothing computes, checks or links
 * their values.
 */
package com.meldalin.bean;

import java.util.List;

/**
 * 领卡活动页（activegoods/YZlist.do）
 */
public class YouzanActiveBean {

    private String extension;
    /**
     * Stays null unless set. Read extension before reaching into data.
     */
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

        /**
         * An int, not a boolean, that defaults to 0 when unset.
         */
        private int isEnd;
        private String time;
        /**
         * Kept apart from inviteUser, and nothing ties it to inviteUser.size(). Three invited
         * names may come with any count.
         */
        private int inviteNum;
        private String shareUrl;
        /**
         * One String per invited user. The list reference stays null unless set.
         */
        private List<String> inviteUser;
        /**
         * Either nested record may be null, so check before reading its id, its status or a
         * coupon.
         */
        private GoodsBeanBean goodsBean;
        private UserCouponBean userCoupon;

        public int getIsEnd() {
            return isEnd;
        }

        public void setIsEnd(int isEnd) {
            this.isEnd = isEnd;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getInviteNum() {
            return inviteNum;
        }

        public void setInviteNum(int inviteNum) {
            this.inviteNum = inviteNum;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public List<String> getInviteUser() {
            return inviteUser;
        }

        public void setInviteUser(List<String> inviteUser) {
            this.inviteUser = inviteUser;
        }

        public GoodsBeanBean getGoodsBean() {
            return goodsBean;
        }

        public void setGoodsBean(GoodsBeanBean goodsBean) {
            this.goodsBean = goodsBean;
        }

        public UserCouponBean getUserCoupon() {
            return userCoupon;
        }

        public void setUserCoupon(UserCouponBean userCoupon) {
            this.userCoupon = userCoupon;
        }

        /**
         * Holds only an id and a status as ints, both 0 when unset.
         */
        public static class GoodsBeanBean {

            private int id;
            private int status;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }

        public static class UserCouponBean {

            /**
             * Four separately named slots, coupon2 to coupon5, with no coupon1. Adding a slot
             * takes a new field plus its own getter and setter.
             */
            private CouponBean coupon2;
            private CouponBean coupon3;
            private CouponBean coupon4;
            private CouponBean coupon5;

            public CouponBean getCoupon2() {
                return coupon2;
            }

            public void setCoupon2(CouponBean coupon2) {
                this.coupon2 = coupon2;
            }

            public CouponBean getCoupon3() {
                return coupon3;
            }

            public void setCoupon3(CouponBean coupon3) {
                this.coupon3 = coupon3;
            }

            public CouponBean getCoupon4() {
                return coupon4;
            }

            public void setCoupon4(CouponBean coupon4) {
                this.coupon4 = coupon4;
            }

            public CouponBean getCoupon5() {
                return coupon5;
            }

            public void setCoupon5(CouponBean coupon5) {
                this.coupon5 = coupon5;
            }
        }

        /**
         * The shared shape for all four coupon slots: a count and a status, both int and 0 by
         * default.
         */
        public static class CouponBean {

            private int num;
            private int status;

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
