/*
 * Model of the community ad list reply: extension holds the status text, and data holds the ads,
 * each with an id, title, author, picture path, showType and link.
 */
package com.meldalin.bean;

import java.util.List;

/**
 * 社区列表中插入的广告
 */
public class AdListForCommunity {

    // 1 成功，11 未登录（调用方按文本比较）
    private String extension;
    /**
     * Stays null unless the parser or setData fills it, so callers check it before iterating.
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
     * One ad, with every field kept as text; for example, a picture of "a/b.png" is shown from
     * Urls.ip94 followed by "a/b.png".
     */
    public static class DataBean {

        private String id;
        private String title;
        private String author;
        // 相对路径，前面拼 Urls.ip94
        private String picture;
        // 1 开头打开 linkUrl，2 开头按 id 打开
        private String showType;
        private String linkUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getShowType() {
            return showType;
        }

        public void setShowType(String showType) {
            this.showType = showType;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }
    }
}
