/*
 * Holds the list of claim records, each with a goods id, a name, an image path, a claimed count
 * and the email given when claiming. data is the list itself, with no status field. An empty
 * history can therefore arrive as null or as an empty list.
 */
package com.meldalin.bean;

import java.util.List;

/**
 * 资源领取记录
 */
public class ReceiveRecordBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 一条领取记录
     */
    public static class DataBean {

        /**
         * Goods id as int; 0 when absent.
         */
        private int goodsId;
        private String goodsName;
        // 拼在 Urls.ip94 后
        private String goodsHeaderImage;
        // 已领取人数
        private int quantity;
        // 领取时填的邮箱
        private String email;

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsHeaderImage() {
            return goodsHeaderImage;
        }

        public void setGoodsHeaderImage(String goodsHeaderImage) {
            this.goodsHeaderImage = goodsHeaderImage;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }
    }
}
