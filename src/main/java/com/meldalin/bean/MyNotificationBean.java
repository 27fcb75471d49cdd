/*
 * Holds the push-message list: message and extension as status text, and a list of DataBean
 * entries with title, content and time.
 */
package com.meldalin.bean;

import java.util.List;

/**
 * 推送消息列表（我的主页-推送）
 */
public class MyNotificationBean {

    /**
     * message and extension are both plain Strings; compare them with equals.
     */
    private String message;
    private String extension;
    /**
     * Null when unset; check it before iterating.
     */
    private List<DataBean> data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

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
         * title : 标题
         * content : 内容
         * timeInfo : 推送时间
         */
        private String title;
        private String content;
        /**
         * timeInfo is text, not a number, so sorting by it depends on its format; the list keeps
         * the order it was given in.
         */
        private String timeInfo;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTimeInfo() {
            return timeInfo;
        }

        public void setTimeInfo(String timeInfo) {
            this.timeInfo = timeInfo;
        }
    }
}
