/*
 * Holds an institution list response: a string status code and a list of DataBean rows. Each row
 * has an int id, a name, two descriptive strings and an int star rating.
 */
package com.meldalin.bean;

import java.util.List;

/**
 * 机构筛选 / 搜索的列表
 */
public class Screen {

    // 1 成功，11 未登录（调用方按文本比较）
    private String extension;
    /**
     * Null when absent, which is distinct from an empty list of rows.
     */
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

    /**
     * 一个机构；star 为星级
     */
    public static class DataBean {

        /**
         * id reads 0 when absent.
         */
        private int id;
        private String name;
        // 适合年龄
        private String ageRemark;
        // 教学内容
        private String reachings;
        /**
         * star is an int, so a fractional rating such as 4.5 has no exact representation here. It
         * reads 0 when missing.
         */
        private int star;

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

        public String getAgeRemark() {
            return ageRemark;
        }

        public void setAgeRemark(String ageRemark) {
            this.ageRemark = ageRemark;
        }

        public String getReachings() {
            return reachings;
        }

        public void setReachings(String reachings) {
            this.reachings = reachings;
        }

        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }
    }
}
