/*
 * A single list shape serves several article feeds; each item is an id, a title, an identify text
 * and a view count.
 */
package com.meldalin.bean;

import java.util.List;

/**
 * 发现：文章列表（推荐、排行、专题、搜索）。Callers check extension ("1") before reading data.
 */
public class Discover {

    private String extension;
    /**
     * Null until set, so code must handle both an empty list and a missing one.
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

    public static class DataBean {

        /**
         * Article id as an int; it is 0 if never set.
         */
        private int id;
        private String title;
        /**
         * Kept as text and used as given; no format is enforced here.
         */
        private String identify;
        /**
         * Stored as an int, so view counts above 2,147,483,647 cannot be held.
         */
        private int pageView;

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

        public String getIdentify() {
            return identify;
        }

        public void setIdentify(String identify) {
            this.identify = identify;
        }

        public int getPageView() {
            return pageView;
        }

        public void setPageView(int pageView) {
            this.pageView = pageView;
        }
    }
}
