/*
 * Holds an organization comment list reply: a status string, then a data block with a protection
 * flag and the list of comments. Each level is a static nested class. A comment is reached through
 * data, then commentArr, then one CommentArrBean. Any of these levels may be null when not set.
 */
package com.meldalin.bean;

import java.util.List;

/**
 * 机构 / 医院的评论列表（org/comment/list.do）
 */
public class Orglist {

    // 1 成功，11 未登录（调用方按文本比较）
    private String extension;
    /**
     * Null until set, so guard it before reading commentProtect or commentArr.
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
     * commentProtect 为 1 时评论受保护
     */
    public static class DataBean {

        /**
         * int, so an absent value reads 0. Since only 1 means protected, a missing flag counts as
         * not protected.
         */
        private int commentProtect;
        /**
         * Null or empty when there are no comments; the order is kept as set.
         */
        private List<CommentArrBean> commentArr;

        public int getCommentProtect() {
            return commentProtect;
        }

        public void setCommentProtect(int commentProtect) {
            this.commentProtect = commentProtect;
        }

        public List<CommentArrBean> getCommentArr() {
            return commentArr;
        }

        public void setCommentArr(List<CommentArrBean> commentArr) {
            this.commentArr = commentArr;
        }

        /**
         * 一条评论；anonymous 为 1 表示匿名
         */
        public static class CommentArrBean {

            private String headPicture;
            /**
             * An absent value reads 0, which is not 1, so a missing flag counts as not anonymous.
             * nickname and headPicture are stored either way.
             */
            private int anonymous;
            private String nickname;
            /**
             * Time as display text, not parsed here.
             */
            private String commentTime;
            private String content;

            public String getHeadPicture() {
                return headPicture;
            }

            public void setHeadPicture(String headPicture) {
                this.headPicture = headPicture;
            }

            public int getAnonymous() {
                return anonymous;
            }

            public void setAnonymous(int anonymous) {
                this.anonymous = anonymous;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getCommentTime() {
                return commentTime;
            }

            public void setCommentTime(String commentTime) {
                this.commentTime = commentTime;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
