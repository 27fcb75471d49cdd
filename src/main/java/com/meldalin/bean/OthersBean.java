/*
 * Holds the reply for another user's profile page. It has a status and message at the top, and a
 * data block with the user's basic info, follow counts, the viewer's follow state and a list of
 * activity items. Each activity item is one TrendsBean, and its type tells which kind of activity
 * it is. All classes are plain holders: every getter returns what the matching setter stored, and
 * unset fields keep Java defaults.
 */
package com.meldalin.bean;

import java.util.List;

/**
 * 他人主页：用户信息与动态
 */
public class OthersBean {

    // 1 成功，11 未登录（调用方按文本比较）
    private String extension;
    /**
     * Message text for the reply; null when not set.
     */
    private String message;
    /**
     * Null until set, so check it before reading any nested value.
     */
    private DataBean data;

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Basic user info for the page header; null when not set.
         */
        private AppSimpleUserBeanBean appSimpleUserBean;
        /**
         * Counts are int, so absent values read 0.
         */
        private int attentionCount;
        private int fansCount;
        // 1 已关注
        private String isAttention;
        /**
         * Activity list in the order set; null or empty when there is none.
         */
        private List<TrendsBean> trends;

        public AppSimpleUserBeanBean getAppSimpleUserBean() {
            return appSimpleUserBean;
        }

        public void setAppSimpleUserBean(AppSimpleUserBeanBean appSimpleUserBean) {
            this.appSimpleUserBean = appSimpleUserBean;
        }

        public int getAttentionCount() {
            return attentionCount;
        }

        public void setAttentionCount(int attentionCount) {
            this.attentionCount = attentionCount;
        }

        public int getFansCount() {
            return fansCount;
        }

        public void setFansCount(int fansCount) {
            this.fansCount = fansCount;
        }

        public String getIsAttention() {
            return isAttention;
        }

        public void setIsAttention(String isAttention) {
            this.isAttention = isAttention;
        }

        public List<TrendsBean> getTrends() {
            return trends;
        }

        public void setTrends(List<TrendsBean> trends) {
            this.trends = trends;
        }

        /**
         * Short user record with name, picture, sex and level.
         */
        public static class AppSimpleUserBeanBean {

            private String nickname;
            private String headPicture;
            // 1 男
            private int sex;
            /**
             * Level as int; 0 when absent.
             */
            private int level;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getHeadPicture() {
                return headPicture;
            }

            public void setHeadPicture(String headPicture) {
                this.headPicture = headPicture;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }
        }

        /**
         * 一条动态：type 3 帖子，4 精华，5 创建圈子
         */
        public static class TrendsBean {

            private int id;
            /**
             * Compared as int, unlike the String flags in this file. An absent type reads 0, which
             * matches none of 3, 4 or 5.
             */
            private int type;
            private String title;
            /**
             * Counts are int, so each reads 0 when absent.
             */
            private int viewcount;
            private int commentcount;
            private int agreecount;
            /**
             * Time as display text, not parsed here.
             */
            private String timeInfo;
            /**
             * Video flag kept as text, not a boolean, so compare it as a string.
             */
            private String isExistVideo;
            /**
             * Image for the video, used as given; null when not set.
             */
            private String videoImage;
            // 圈子图片
            private String contentDisplayMetrics;
            /**
             * Current members and the member limit; both read 0 when absent.
             */
            private int memberCount;
            private int maxUsers;
            /**
             * Description text; null when not set.
             */
            private String description;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getViewcount() {
                return viewcount;
            }

            public void setViewcount(int viewcount) {
                this.viewcount = viewcount;
            }

            public int getCommentcount() {
                return commentcount;
            }

            public void setCommentcount(int commentcount) {
                this.commentcount = commentcount;
            }

            public int getAgreecount() {
                return agreecount;
            }

            public void setAgreecount(int agreecount) {
                this.agreecount = agreecount;
            }

            public String getTimeInfo() {
                return timeInfo;
            }

            public void setTimeInfo(String timeInfo) {
                this.timeInfo = timeInfo;
            }

            public String getIsExistVideo() {
                return isExistVideo;
            }

            public void setIsExistVideo(String isExistVideo) {
                this.isExistVideo = isExistVideo;
            }

            public String getVideoImage() {
                return videoImage;
            }

            public void setVideoImage(String videoImage) {
                this.videoImage = videoImage;
            }

            public String getContentDisplayMetrics() {
                return contentDisplayMetrics;
            }

            public void setContentDisplayMetrics(String contentDisplayMetrics) {
                this.contentDisplayMetrics = contentDisplayMetrics;
            }

            public int getMemberCount() {
                return memberCount;
            }

            public void setMemberCount(int memberCount) {
                this.memberCount = memberCount;
            }

            public int getMaxUsers() {
                return maxUsers;
            }

            public void setMaxUsers(int maxUsers) {
                this.maxUsers = maxUsers;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }
        }
    }
}
