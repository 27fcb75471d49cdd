/*
 * Holds a page of followed users or fans. It has a status string and a list of users, each with an
 * id, a nickname, a head picture, a follow state and a time value for paging. The list is the data
 * field itself, so an empty page can be null or an empty list.
 */
package com.meldalin.bean;

import java.util.List;

/**
 * 我的关注 / 我的粉丝
 */
public class RelationPageListBean {

    // 1 成功，11 未登录（调用方按文本比较）
    private String extension;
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
         * Id as text; null when not set.
         */
        private String id;
        private String nickname;
        private String headPicture;
        // 1 已关注，2 未关注
        private String isAttention;
        // 分页游标
        private long time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getIsAttention() {
            return isAttention;
        }

        public void setIsAttention(String isAttention) {
            this.isAttention = isAttention;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
