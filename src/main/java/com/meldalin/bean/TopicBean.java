/*
 * Holds a topic list as DataBean rows. Each row has an int id, name, intro text, image path, topic
 * count and position.
 */
package com.meldalin.bean;

import java.util.List;

/**
 * 话题列表
 */
public class TopicBean {

    /**
     * Null when absent, which is distinct from an empty list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        private String conversationName;
        private String conversationIntor;
        // 相对路径，前面拼 Urls.ip94
        private String conversationImg;
        /**
         * topicCount is an int and reads 0 when absent.
         */
        private int topicCount;
        // 分页游标
        private int conversationPosition;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getConversationName() {
            return conversationName;
        }

        public void setConversationName(String conversationName) {
            this.conversationName = conversationName;
        }

        public String getConversationIntor() {
            return conversationIntor;
        }

        public void setConversationIntor(String conversationIntor) {
            this.conversationIntor = conversationIntor;
        }

        public String getConversationImg() {
            return conversationImg;
        }

        public void setConversationImg(String conversationImg) {
            this.conversationImg = conversationImg;
        }

        public int getTopicCount() {
            return topicCount;
        }

        public void setTopicCount(int topicCount) {
            this.topicCount = topicCount;
        }

        public int getConversationPosition() {
            return conversationPosition;
        }

        public void setConversationPosition(int conversationPosition) {
            this.conversationPosition = conversationPosition;
        }
    }
}
