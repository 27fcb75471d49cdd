/*
 * Holds the replies-to-me response as nested plain holders. The root carries a string status code
 * and one DataBean. That DataBean carries two long times and the list of reply items, and each
 * item wraps its numeric time in an AnswerTimeBean. No member does more than store and return its
 * field, so every rule on these values is applied by callers. Unset fields keep Java defaults:
 * null for strings, lists and nested beans, and 0 for the int and long fields. A caller walking
 * from the root to a reply time must therefore check data, pushBeanList and answerTime in that
 * order.
 */
package com.meldalin.bean;

import java.util.List;

/**
 * 回复我的
 */
public class ReplyListBean {

    // 1 成功，11 未登录（调用方按文本比较）
    private String extension;
    /**
     * Null until set, so read getData().getPushBeanList() only after checking that data is
     * present.
     */
    private DataBean data;

    /**
     * A missing code stays null, so extension.equals(...) would throw, while a literal-first
     * equals just returns false.
     */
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
         * Both times are longs and read 0 when absent, so a missing value cannot be told apart
         * from a real 0.
         */
        private long lastAnswerTime;
        private long beforeTime;
        /**
         * Null, not empty, when absent; a caller calling size() sees a NullPointerException on a
         * missing list but 0 on an empty one.
         */
        private List<PushBeanListBean> pushBeanList;

        public long getLastAnswerTime() {
            return lastAnswerTime;
        }

        public void setLastAnswerTime(long lastAnswerTime) {
            this.lastAnswerTime = lastAnswerTime;
        }

        public long getBeforeTime() {
            return beforeTime;
        }

        public void setBeforeTime(long beforeTime) {
            this.beforeTime = beforeTime;
        }

        public List<PushBeanListBean> getPushBeanList() {
            return pushBeanList;
        }

        public void setPushBeanList(List<PushBeanListBean> pushBeanList) {
            this.pushBeanList = pushBeanList;
        }

        /**
         * One reply entry. Its four int fields default to 0 when absent, and for isupdate that
         * default reads as the unread value noted above it.
         */
        public static class PushBeanListBean {

            // 1 回复我的评论
            private int type;
            // 0 未读
            private int isupdate;
            private String encryptAnswerId;
            private String answerName;
            private String answerPicture;
            private String answerNote;
            private String answerTitle;
            // "1" 回复评论，其他回复帖子
            private String note;
            private String creatorRealname;
            private String creatorUsername;
            /**
             * essenceTopicId and commentId are separate int ids, and each reads 0 when omitted.
             */
            private int essenceTopicId;
            private int commentId;
            /**
             * timeInfo is text held apart from the numeric answerTime, and nothing here keeps the
             * two in step.
             */
            private String timeInfo;
            // 分页游标取 answerTime.time
            private AnswerTimeBean answerTime;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getIsupdate() {
                return isupdate;
            }

            public void setIsupdate(int isupdate) {
                this.isupdate = isupdate;
            }

            public String getEncryptAnswerId() {
                return encryptAnswerId;
            }

            public void setEncryptAnswerId(String encryptAnswerId) {
                this.encryptAnswerId = encryptAnswerId;
            }

            public String getAnswerName() {
                return answerName;
            }

            public void setAnswerName(String answerName) {
                this.answerName = answerName;
            }

            public String getAnswerPicture() {
                return answerPicture;
            }

            public void setAnswerPicture(String answerPicture) {
                this.answerPicture = answerPicture;
            }

            public String getAnswerNote() {
                return answerNote;
            }

            public void setAnswerNote(String answerNote) {
                this.answerNote = answerNote;
            }

            public String getAnswerTitle() {
                return answerTitle;
            }

            public void setAnswerTitle(String answerTitle) {
                this.answerTitle = answerTitle;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public String getCreatorRealname() {
                return creatorRealname;
            }

            public void setCreatorRealname(String creatorRealname) {
                this.creatorRealname = creatorRealname;
            }

            public String getCreatorUsername() {
                return creatorUsername;
            }

            public void setCreatorUsername(String creatorUsername) {
                this.creatorUsername = creatorUsername;
            }

            public int getEssenceTopicId() {
                return essenceTopicId;
            }

            public void setEssenceTopicId(int essenceTopicId) {
                this.essenceTopicId = essenceTopicId;
            }

            public int getCommentId() {
                return commentId;
            }

            public void setCommentId(int commentId) {
                this.commentId = commentId;
            }

            public String getTimeInfo() {
                return timeInfo;
            }

            public void setTimeInfo(String timeInfo) {
                this.timeInfo = timeInfo;
            }

            public AnswerTimeBean getAnswerTime() {
                return answerTime;
            }

            public void setAnswerTime(AnswerTimeBean answerTime) {
                this.answerTime = answerTime;
            }

            /**
             * Holds one long. Its 0 default means a missing time, formatted as milliseconds, shows
             * as the epoch start.
             */
            public static class AnswerTimeBean {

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
}
