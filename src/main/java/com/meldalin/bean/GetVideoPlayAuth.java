/*
 * Holds a play-auth reply: an extension status string plus data carrying a playAuth string and a
 * videoMeta object with a videoId. Reading the id means going through data and then videoMeta,
 * each of which is null until set.
 */
package com.meldalin.bean;

/**
 * 视频播放凭证：1 成功，2 获取失败
 */
public class GetVideoPlayAuth {

    // 1 成功，11 未登录（调用方按文本比较）
    private String extension;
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

        /**
         * playAuth and videoMeta sit in the same data object, so one reply hands the reader both
         * the auth string and the id it belongs with.
         */
        private String playAuth;
        private VideoMetaBean videoMeta;

        public String getPlayAuth() {
            return playAuth;
        }

        public void setPlayAuth(String playAuth) {
            this.playAuth = playAuth;
        }

        public VideoMetaBean getVideoMeta() {
            return videoMeta;
        }

        public void setVideoMeta(VideoMetaBean videoMeta) {
            this.videoMeta = videoMeta;
        }

        public static class VideoMetaBean {

            private String videoId;

            public String getVideoId() {
                return videoId;
            }

            public void setVideoId(String videoId) {
                this.videoId = videoId;
            }
        }
    }
}
