/*
 * Holds a list of subjects, each with an int id, a name and a cover image path. Every accessor
 * only reads or replaces a field, so data is null until set and nothing checks the ids or paths.
 */
package com.meldalin.bean;

import java.util.List;

/**
 * 发现页专题列表
 */
public class FoundSubjectList {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 一个专题
     */
    public static class DataBean {

        /**
         * Being a primitive int, id reads 0 when never set, which looks the same as a real 0.
         */
        private int id;
        private String name;
        // 封面，拼在 Urls.ip94 后
        private String coverImgSrc;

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

        public String getCoverImgSrc() {
            return coverImgSrc;
        }

        public void setCoverImgSrc(String coverImgSrc) {
            this.coverImgSrc = coverImgSrc;
        }
    }
}
