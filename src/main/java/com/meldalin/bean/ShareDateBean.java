/*
 * Holds share content as a status string and one DataBean of six strings. ShareCircleDateBean
 * extends it without adding members, so both have the same shape and any field added here appears
 * in both. Nothing here fills in defaults, so every string stays null when absent.
 */
package com.meldalin.bean;

/**
 * 分享内容（文章、帖子）：title 标题，note 摘要，picture 图片，videoImage 视频封面，url 分享链接
 */
public class ShareDateBean {

    private String extension;
    /**
     * Null when absent, so check it before reading any share field.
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

        private String id;
        private String title;
        private String note;
        /**
         * picture and videoImage are separate strings. Choosing between an image and a video cover
         * is left to callers; nothing here does it.
         */
        private String picture;
        private String videoImage;
        /**
         * url is kept exactly as given, with no validation or encoding.
         */
        private String url;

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

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getVideoImage() {
            return videoImage;
        }

        public void setVideoImage(String videoImage) {
            this.videoImage = videoImage;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
