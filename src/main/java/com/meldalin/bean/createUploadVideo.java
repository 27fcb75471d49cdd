/*
 * Holds a video upload credential reply: a String status code, plus a data record with the video
 * id, upload auth and upload address as Strings.
 */
package com.meldalin.bean;

/**
 * 视频上传凭证（创建与刷新共用）
 */
public class createUploadVideo {

    // 1 成功，11 未登录（调用方按文本比较）
    private String extension;
    /**
     * Null unless set. Check extension, then check for null, before reading the credential.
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
     * All three values are Strings passed on unchanged. None of them is decoded or checked here.
     */
    public static class DataBean {

        private String videoId;
        private String uploadAuth;
        private String uploadAddress;

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getUploadAuth() {
            return uploadAuth;
        }

        public void setUploadAuth(String uploadAuth) {
            this.uploadAuth = uploadAuth;
        }

        public String getUploadAddress() {
            return uploadAddress;
        }

        public void setUploadAddress(String uploadAddress) {
            this.uploadAddress = uploadAddress;
        }
    }
}
