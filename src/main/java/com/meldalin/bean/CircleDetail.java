/*
 * Models the circle detail response as a text status code plus one data object. That object holds
 * the circle's profile, the current user's identity in it, its size figures and the member groups.
 * Members are kept in three separate maps by role, not one list, so showing everyone means reading
 * owner, admin and ordinary in turn. All inner member values are Strings, including ids and
 * identity.
 */
package com.meldalin.bean;

import java.util.Map;

/**
 * 圈子详情（group/detail.do）：圈子信息与按身份分组的成员
 */
public class CircleDetail {

    // 1 成功，11 未登录（调用方按文本比较）
    private String extension;
    /**
     * Null until set; check it before reading the profile or the members.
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
     * 圈子信息；identity 是当前用户在圈中的身份（0 未加入，1 群主，2 管理员，3 普通会员）
     */
    public static class DataBean {

        private int id;
        /**
         * Stays 0 when never set, which matches the not-joined value, so a missing field reads as
         * not a member.
         */
        private int identity;
        private String name;
        private String headPicture;
        private String locationName;
        // 圈号
        private String number;
        /**
         * Nothing here keeps memberCount at or below maxusers; both are stored exactly as given.
         */
        private int memberCount;
        private int maxusers;
        private String description;
        // 环信群组 id
        private String easemobGroupId;
        /**
         * Null until set, and each of the three group maps inside it is also null until set.
         */
        private MembersBean members;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIdentity() {
            return identity;
        }

        public void setIdentity(int identity) {
            this.identity = identity;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHeadPicture() {
            return headPicture;
        }

        public void setHeadPicture(String headPicture) {
            this.headPicture = headPicture;
        }

        public String getLocationName() {
            return locationName;
        }

        public void setLocationName(String locationName) {
            this.locationName = locationName;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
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

        public String getEasemobGroupId() {
            return easemobGroupId;
        }

        public void setEasemobGroupId(String easemobGroupId) {
            this.easemobGroupId = easemobGroupId;
        }

        public MembersBean getMembers() {
            return members;
        }

        public void setMembers(MembersBean members) {
            this.members = members;
        }

        /**
         * 成员：每组是 成员 id -> 成员信息（id、nickname、headPicture、identity）的 Map，交给 Tools.hasNext / hasNextKey 取用
         */
        public static class MembersBean {

            /**
             * Even a single owner arrives as a map, holding one id that points to that owner's
             * fields.
             */
            private Map<String, Map<String, String>> owner;
            /**
             * Keyed by member id; map keys are unique, so a repeated id keeps only one entry.
             */
            private Map<String, Map<String, String>> admin;
            /**
             * The three role maps are separate, so a head count across roles sums their sizes,
             * e.g. 1 + 2 + 10 = 13.
             */
            private Map<String, Map<String, String>> ordinary;

            public Map<String, Map<String, String>> getOwner() {
                return owner;
            }

            public void setOwner(Map<String, Map<String, String>> owner) {
                this.owner = owner;
            }

            public Map<String, Map<String, String>> getAdmin() {
                return admin;
            }

            public void setAdmin(Map<String, Map<String, String>> admin) {
                this.admin = admin;
            }

            public Map<String, Map<String, String>> getOrdinary() {
                return ordinary;
            }

            public void setOrdinary(Map<String, Map<String, String>> ordinary) {
                this.ordinary = ordinary;
            }
        }
    }
}
