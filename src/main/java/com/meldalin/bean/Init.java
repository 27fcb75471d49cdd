/*
 * Holds the reply read before creating a circle: a status code in extension and a nested DataBean
 * with remaining quotas and the user's level. Read extension first, then data.
 */
package com.meldalin.bean;

/**
 * 创建圈子前的初始化（group/create/init.do）：剩余可建的 200 人、500 人圈数量与用户等级
 */
public class Init {

    // 1 成功，11 未登录（调用方按文本比较）
    private String extension;
    /**
     * Null until set, so check it before calling getCreate200() or any other getter on it, or a
     * NullPointerException follows.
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

    /**
     * create200、create500 为剩余可建数量，lev 为用户等级
     */
    public static class DataBean {

        /**
         * These are remaining counts, so 0 means no circle of that size can still be made; a count
         * the reply never set also reads 0.
         */
        private int create200;
        private int create500;
        private int lev;

        public int getCreate200() {
            return create200;
        }

        public void setCreate200(int create200) {
            this.create200 = create200;
        }

        public int getCreate500() {
            return create500;
        }

        public void setCreate500(int create500) {
            this.create500 = create500;
        }

        public int getLev() {
            return lev;
        }

        public void setLev(int lev) {
            this.lev = lev;
        }
    }
}
