/*
 * Holds the user's circle list: a status in extension and a list of DataBean, one per circle, with
 * id, name, description, owner flag, member counts, picture and a separate chat group id.
 */
package com.meldalin.bean;

import java.util.List;

/**
 * 我的圈子列表
 */
public class MyGroupBean {

    // 1 成功，11 未登录（调用方按文本比较）
    private String extension;
    /**
     * Null when unset; check it before iterating.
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

    /**
     * 一个圈子；isOwner 为 2 时不显示群主标识
     */
    public static class DataBean {

        /**
         * Each circle has two ids: id is an int, while easemobGroupId is a separate String, and
         * the two are not interchangeable.
         */
        private int id;
        private String name;
        private String description;
        /**
         * Only the value 2 is given a meaning above, so do not read other values as a plain true
         * or false.
         */
        private int isOwner;
        /**
         * memberCount and maxusers are separate ints, and free places are their difference: 200
         * members with maxusers 200 leaves 0.
         */
        private int memberCount;
        private int maxusers;
        private String headPicture;
        // 环信群组 id
        private String easemobGroupId;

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

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getIsOwner() {
            return isOwner;
        }

        public void setIsOwner(int isOwner) {
            this.isOwner = isOwner;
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

        public String getHeadPicture() {
            return headPicture;
        }

        public void setHeadPicture(String headPicture) {
            this.headPicture = headPicture;
        }

        public String getEasemobGroupId() {
            return easemobGroupId;
        }

        public void setEasemobGroupId(String easemobGroupId) {
            this.easemobGroupId = easemobGroupId;
        }
    }
}
