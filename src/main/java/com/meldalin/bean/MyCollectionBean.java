/*
 * Holds the user's saved items: a status in extension and a list of DataBean, each either an
 * essence item or a topic item, as type says. Each kind has its own id, title, author and
 * comment-count fields, so readers pick one set by type.
 */
package com.meldalin.bean;

import java.util.List;

/**
 * 我的收藏
 */
public class MyCollectionBean {

    // 1 成功，11 未登录（调用方按文本比较）
    private String extension;
    /**
     * Null when unset; iterate only after a null check.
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

        // 0 精华，1 帖子
        private int type;
        /**
         * With type 0 read essenceId and the forumEssence fields; with type 1 read topicId and the
         * forumTopic fields. The bean does not clear the other set, and if the reply leaves it out
         * it reads 0 or null, so an essence item gives topicId 0.
         */
        private int essenceId;
        private int topicId;
        private String forumEssenceTitle;
        private String forumTopicTitle;
        private String forumEssenceAuthname;
        private String forumTopicAuthname;
        /**
         * Counts are ints; a missing count reads 0, the same as no comments.
         */
        private int forumEssenceCommentcount;
        private int forumTopicCommentcount;

        public int getType() {
            return type;
        }

        /**
         * type accepts any int; a value other than 0 or 1 matches neither set, so readers should
         * handle it rather than assume topic whenever it is not 0.
         */
        public void setType(int type) {
            this.type = type;
        }

        public int getEssenceId() {
            return essenceId;
        }

        public void setEssenceId(int essenceId) {
            this.essenceId = essenceId;
        }

        public int getTopicId() {
            return topicId;
        }

        public void setTopicId(int topicId) {
            this.topicId = topicId;
        }

        public String getForumEssenceTitle() {
            return forumEssenceTitle;
        }

        public void setForumEssenceTitle(String forumEssenceTitle) {
            this.forumEssenceTitle = forumEssenceTitle;
        }

        public String getForumTopicTitle() {
            return forumTopicTitle;
        }

        public void setForumTopicTitle(String forumTopicTitle) {
            this.forumTopicTitle = forumTopicTitle;
        }

        public String getForumEssenceAuthname() {
            return forumEssenceAuthname;
        }

        public void setForumEssenceAuthname(String forumEssenceAuthname) {
            this.forumEssenceAuthname = forumEssenceAuthname;
        }

        public String getForumTopicAuthname() {
            return forumTopicAuthname;
        }

        public void setForumTopicAuthname(String forumTopicAuthname) {
            this.forumTopicAuthname = forumTopicAuthname;
        }

        public int getForumEssenceCommentcount() {
            return forumEssenceCommentcount;
        }

        public void setForumEssenceCommentcount(int forumEssenceCommentcount) {
            this.forumEssenceCommentcount = forumEssenceCommentcount;
        }

        public int getForumTopicCommentcount() {
            return forumTopicCommentcount;
        }

        public void setForumTopicCommentcount(int forumTopicCommentcount) {
            this.forumTopicCommentcount = forumTopicCommentcount;
        }
    }
}
