/*
 * Holds the two reminder switches plus a status string; the switch values live in the nested
 * DataBean.
 */
package com.meldalin.bean;

/**
 * 消息提醒开关状态：replyMeButton 回复我的，systemButton 系统消息，1 开 0 关
 */
public class MessageRemindBean {

    /**
     * Status text returned alongside data; it is a String, so compare it with equals, not ==.
     */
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
         * Stored as int flags, not booleans; an unset switch reads 0, the same as off.
         */
        private int replyMeButton;
        private int systemButton;

        public int getReplyMeButton() {
            return replyMeButton;
        }

        public void setReplyMeButton(int replyMeButton) {
            this.replyMeButton = replyMeButton;
        }

        public int getSystemButton() {
            return systemButton;
        }

        public void setSystemButton(int systemButton) {
            this.systemButton = systemButton;
        }
    }
}
