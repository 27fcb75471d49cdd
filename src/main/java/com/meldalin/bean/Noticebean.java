/*
 * Describes one row of the message list as a nested value type whose fields cover both system
 * notices and replies. systemPushOrReply tells which kind a row is. The outer class holds no state
 * and only scopes DataBean, which NotificationListBean extends to add a paging time. Getters
 * return exactly what the setters stored.
 */
package com.meldalin.bean;

/**
 * 消息列表的一条：系统通知或回复
 */
public class Noticebean {

    /**
     * Plain holder with no logic. Any field the reply omits keeps its Java default: 0 for int,
     * null for String and Integer.
     */
    public static class DataBean {

        private int id;
        // 1 通知，2 回复
        private int systemPushOrReply;
        /**
         * Kind of source that sourceId points to. The value is stored as given and is not checked
         * here.
         */
        private int sourceType;
        // 精华 / 帖子 / 圈子的 id
        private String sourceId;
        private String alert;
        private String name;
        private String note;
        private String headpicture;
        /**
         * Display text for the time, used as is and not parsed into a number here.
         */
        private String timeInfo;
        // 0 未读，1 已读
        private Integer isupdate;
        // 入圈申请：1 待处理，2 已同意，3 已拒绝
        private int businessStatus;
        /**
         * Id of the applying user, kept as text; null when not set.
         */
        private String applyAppUserId;
        /**
         * Answer id kept as text exactly as received; nothing here decodes it.
         */
        private String encryptAnswerId;
        /**
         * answerName through answerTitle describe the answered item and stay null when the reply
         * omits them.
         */
        private String answerName;
        private String answerPicture;
        private String answerNote;
        private String answerTitle;
        private String creatorRealname;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getSystemPushOrReply() {
            return systemPushOrReply;
        }

        public void setSystemPushOrReply(int systemPushOrReply) {
            this.systemPushOrReply = systemPushOrReply;
        }

        public int getSourceType() {
            return sourceType;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public String getSourceId() {
            return sourceId;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }

        public String getAlert() {
            return alert;
        }

        public void setAlert(String alert) {
            this.alert = alert;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getHeadpicture() {
            return headpicture;
        }

        public void setHeadpicture(String headpicture) {
            this.headpicture = headpicture;
        }

        public String getTimeInfo() {
            return timeInfo;
        }

        public void setTimeInfo(String timeInfo) {
            this.timeInfo = timeInfo;
        }

        public Integer getIsupdate() {
            return isupdate;
        }

        public void setIsupdate(Integer isupdate) {
            this.isupdate = isupdate;
        }

        public int getBusinessStatus() {
            return businessStatus;
        }

        public void setBusinessStatus(int businessStatus) {
            this.businessStatus = businessStatus;
        }

        public String getApplyAppUserId() {
            return applyAppUserId;
        }

        public void setApplyAppUserId(String applyAppUserId) {
            this.applyAppUserId = applyAppUserId;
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

        public String getCreatorRealname() {
            return creatorRealname;
        }

        public void setCreatorRealname(String creatorRealname) {
            this.creatorRealname = creatorRealname;
        }
    }
}
