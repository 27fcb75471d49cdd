/*
 * Models the resource library response as one data object with two lists: banner pictures and
 * resource items. Unlike the paged download list, it has no status code, message or page count.
 */
package com.meldalin.bean;

import java.util.List;

/**
 * 资源库列表：轮播广告与资源商品
 */
public class ElectroniCresourcesBean {

    /**
     * Null until set; check it before reading either list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * adList 轮播，goodsList 资源
     */
    public static class DataBean {

        /**
         * Null until set; each entry holds only a picture string.
         */
        private List<AdListBean> adList;
        private List<GoodsListBean> goodsList;

        public List<AdListBean> getAdList() {
            return adList;
        }

        public void setAdList(List<AdListBean> adList) {
            this.adList = adList;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        /**
         * 一条轮播
         */
        public static class AdListBean {

            /**
             * The banner's only field; no link or id is carried, so a tap cannot be routed from
             * this object alone.
             */
            private String picture;

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }
        }

        /**
         * 一个资源
         */
        public static class GoodsListBean {

            /**
             * Resource id; it is 0 if never set.
             */
            private int id;
            private String name;
            // 拼在 Urls.ip94 后
            private String headerImage;
            // 已领取人数
            private int successQuantity;
            // 市场价
            private double courseFee;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getHeaderImage() {
                return headerImage;
            }

            public void setHeaderImage(String headerImage) {
                this.headerImage = headerImage;
            }

            public int getSuccessQuantity() {
                return successQuantity;
            }

            public void setSuccessQuantity(int successQuantity) {
                this.successQuantity = successQuantity;
            }

            /**
             * The price is a double, so arithmetic on it can pick up binary rounding, e.g. 0.1 +
             * 0.2 gives 0.30000000000000004; format the value before display.
             */
            public double getCourseFee() {
                return courseFee;
            }

            public void setCourseFee(double courseFee) {
                this.courseFee = courseFee;
            }
        }
    }
}
