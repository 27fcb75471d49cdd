/*
 * Holds a circle list reply: an extension status string and a list of circles. Each circle has an
 * id, name, image, member count, maximum users, description, the current user's identity and a
 * group id string. Counts and identity are ints that read 0 when unset, so an absent identity
 * looks the same as the documented not-joined value.
 */
package com.meldalin.bean;

import java.util.List;

/**
 * 热门圈子 / 圈子搜索的列表
 */
public class HotCircleList {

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

    /**
     * 一个圈子；identity 为 0 表示当前用户未加入
     */
    public static class DataBean {

        private int id;
        private String name;
        private String img;
        /**
         * memberCount and maxusers are separate ints, and nothing here checks that memberCount
         * stays at or below maxusers.
         */
        private int memberCount;
        private int maxusers;
        private String description;
        private int identity;
        // 环信群组 id
        private String easemobId;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getMemberCount() {
            return memberCount;
        }

        public void setMemberCount(int memberCount) {
            this.memberCount = memberCount;
        }

        public int getMaxusers() {
            return maxusers;
        }

        public void setMaxusers(int maxusers) {
            this.maxusers = maxusers;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * Only 0 has a stated meaning; any other value is returned exactly as stored.
         */
        public int getIdentity() {
            return identity;
        }

        public void setIdentity(int identity) {
            this.identity = identity;
        }

        /**
         * The group id is a String separate from the int id, so a circle's own id and its group id
         * are not interchangeable.
         */
        public String getEasemobId() {
            return easemobId;
        }

        public void setEasemobId(String easemobId) {
            this.easemobId = easemobId;
        }
    }
}
