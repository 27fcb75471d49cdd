/*
 * Holds the user's replies under handpicked posts, in the same shape as the community reply bean
 * but keyed by essenceId and forumEssenceTitle instead of a topic id and title. Each DataBean is
 * one comment with its text, a time string and a nested ForumCommentDateBean.
 */
package com.meldalin.bean;

import java.util.List;

/**
 * 我的回复（精选）
 */
public class MyReplyHandpickBean {

    // 1 成功，11 未登录（调用方按文本比较）
    private String extension;
    /**
     * Null when unset; an empty list has no entry to take a cursor from.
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
         * id and essenceId are distinct ints; do not use one in place of the other.
         */
        private int id;
        private int essenceId;
        private String forumEssenceTitle;
        private String forumCommentNote;
        private String timeInfo;
        // 分页游标取 forumCommentDate.time
        private ForumCommentDateBean forumCommentDate;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getEssenceId() {
            return essenceId;
        }

        public void setEssenceId(int essenceId) {
            this.essenceId = essenceId;
        }

        public String getForumEssenceTitle() {
            return forumEssenceTitle;
        }

        public void setForumEssenceTitle(String forumEssenceTitle) {
            this.forumEssenceTitle = forumEssenceTitle;
        }

        public String getForumCommentNote() {
            return forumCommentNote;
        }

        public void setForumCommentNote(String forumCommentNote) {
            this.forumCommentNote = forumCommentNote;
        }

        public String getTimeInfo() {
            return timeInfo;
        }

        public void setTimeInfo(String timeInfo) {
            this.timeInfo = timeInfo;
        }

        /**
         * Null if the reply left it out; getForumCommentDate().getTime() then throws
         * NullPointerException, so check it first.
         */
        public ForumCommentDateBean getForumCommentDate() {
            return forumCommentDate;
        }

        public void setForumCommentDate(ForumCommentDateBean forumCommentDate) {
            this.forumCommentDate = forumCommentDate;
        }

        /**
         * This is its own nested type, not the community bean's class of the same name, so a value
         * of one cannot be assigned to the other.
         */
        public static class ForumCommentDateBean {

            // 毫秒
            private long time;

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }
        }
    }
}
