/*
 * Holds an activity's goods list. data carries an ended flag, a time string, an activeNum count
 * and the goods themselves, each with an id, texts, a header image, status, type, a courseId and a
 * courseFee. The numeric fields are primitives, so a missing value reads as 0 rather than null,
 * and a reader cannot tell it from a real zero. Each accessor only reads or replaces its field.
 */
package com.meldalin.bean;

import java.util.List;

/**
 * 免费领活动的商品列表（PostActivegoods）
 */
public class GoodsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * isEnd is an int flag, not a boolean, so checks compare it against a number, and 0 is
         * also what an unset field reads as.
         */
        private int isEnd;
        /**
         * time is kept as text; nothing here parses it or fixes its format.
         */
        private String time;
        private int activeNum;
        private List<GoodsListBean> goodsList;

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

        public int getActiveNum() {
            return activeNum;
        }

        public void setActiveNum(int activeNum) {
            this.activeNum = activeNum;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        public static class GoodsListBean {

            private int id;
            private String name;
            private String goodsDesc;
            private String headerImage;
            /**
             * status and type are plain ints, and no range or set of allowed values is checked
             * here.
             */
            private int status;
            private int type;
            private int courseId;
            /**
             * courseFee is a double, so a fee such as 0.1 is held in binary floating point.
             * Comparing or adding fees therefore needs rounding in mind.
             */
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

            public String getGoodsDesc() {
                return goodsDesc;
            }

            public void setGoodsDesc(String goodsDesc) {
                this.goodsDesc = goodsDesc;
            }

            public String getHeaderImage() {
                return headerImage;
            }

            public void setHeaderImage(String headerImage) {
                this.headerImage = headerImage;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getCourseId() {
                return courseId;
            }

            public void setCourseId(int courseId) {
                this.courseId = courseId;
            }

            public double getCourseFee() {
                return courseFee;
            }

            public void setCourseFee(double courseFee) {
                this.courseFee = courseFee;
            }
        }
    }
}
