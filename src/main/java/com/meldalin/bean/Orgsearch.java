/*
 * Holds an organization search reply: a status string and a list of results, each with a numeric
 * id, a title, summary text and an image. data is the list itself rather than a wrapper object. An
 * empty search can therefore arrive as null or as an empty list.
 */
package com.meldalin.bean;

import java.util.List;

/**
 * 机构搜索的列表
 */
public class Orgsearch {

    // 1 成功，11 未登录（调用方按文本比较）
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

    /**
     * 一条结果
     */
    public static class DataBean {

        /**
         * int id, unlike the String ids in other beans here; an absent id reads 0.
         */
        private int id;
        private String title;
        // 简介
        private String text;
        /**
         * Image as a string, used as given; null when not set.
         */
        private String image;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
