/*
 * Holds a response made of a success flag, a message, an extension string and a data block of
 * per-user values, all as mutable fields with plain getters and setters. Every field in the data
 * block is a String, including those whose names suggest flags or amounts, so any numeric or
 * yes/no use needs parsing by the caller. No field carries a name annotation. A mapper that
 * matches keys to field names, such as Gson with its default policy, would read each field from a
 * key spelled exactly like it.
 */
package com.meldalin.bean;

public class ExpDetail {

    private DataBean data;
    /**
     * An int, unlike every data field, so callers compare it numerically; 0 when never set.
     */
    private int successFlag;
    private String message;
    /**
     * Kept as an opaque string; nothing here parses it.
     */
    private String extension;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getSuccessFlag() {
        return successFlag;
    }

    public void setSuccessFlag(int successFlag) {
        this.successFlag = successFlag;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    /**
     * Four pairs of fields follow one pattern, a per-action value beside a totalExp...LimitOneDay
     * value, for SendTopic, ReplyTopic, ShareScale and FinishedScale. Nothing here relates the two
     * values in a pair, so any comparison between them belongs to callers.
     */
    public static class DataBean {

        /**
         * Text rather than boolean, so a check has to compare against the exact string stored;
         * null when never set.
         */
        private String isSigned;
        /**
         * The field name itself starts with "get", so its accessors become getGetExpByToday and
         * setGetExpByToday. Bean tools that infer properties from accessors see a property called
         * getExpByToday.
         */
        private String getExpByToday;
        private String getExpByTomorrow;
        private String headPicture;
        private String isBindPhone;
        private String isUpdateHeadPicture;
        private String expForSendTopic;
        private String totalExpForSendTopicLimitOneDay;
        private String expForReplyTopic;
        private String totalExpForReplyTopicLimitOneDay;
        private String expForShareScale;
        private String totalExpForShareScaleLimitOneDay;
        private String expForFinishedScale;
        private String totalExpForFinishedScaleLimitOneDay;
        /**
         * missions and missionsExp each hold a single string, so any list or number encoded in
         * them has to be parsed by the caller.
         */
        private String missions;
        private String missionsExp;

        public String getIsSigned() {
            return isSigned;
        }

        public void setIsSigned(String isSigned) {
            this.isSigned = isSigned;
        }

        public String getGetExpByToday() {
            return getExpByToday;
        }

        public void setGetExpByToday(String getExpByToday) {
            this.getExpByToday = getExpByToday;
        }

        public String getGetExpByTomorrow() {
            return getExpByTomorrow;
        }

        public void setGetExpByTomorrow(String getExpByTomorrow) {
            this.getExpByTomorrow = getExpByTomorrow;
        }

        public String getHeadPicture() {
            return headPicture;
        }

        public void setHeadPicture(String headPicture) {
            this.headPicture = headPicture;
        }

        public String getIsBindPhone() {
            return isBindPhone;
        }

        public void setIsBindPhone(String isBindPhone) {
            this.isBindPhone = isBindPhone;
        }

        public String getIsUpdateHeadPicture() {
            return isUpdateHeadPicture;
        }

        public void setIsUpdateHeadPicture(String isUpdateHeadPicture) {
            this.isUpdateHeadPicture = isUpdateHeadPicture;
        }

        public String getExpForSendTopic() {
            return expForSendTopic;
        }

        public void setExpForSendTopic(String expForSendTopic) {
            this.expForSendTopic = expForSendTopic;
        }

        public String getTotalExpForSendTopicLimitOneDay() {
            return totalExpForSendTopicLimitOneDay;
        }

        public void setTotalExpForSendTopicLimitOneDay(String totalExpForSendTopicLimitOneDay) {
            this.totalExpForSendTopicLimitOneDay = totalExpForSendTopicLimitOneDay;
        }

        public String getExpForReplyTopic() {
            return expForReplyTopic;
        }

        public void setExpForReplyTopic(String expForReplyTopic) {
            this.expForReplyTopic = expForReplyTopic;
        }

        public String getTotalExpForReplyTopicLimitOneDay() {
            return totalExpForReplyTopicLimitOneDay;
        }

        public void setTotalExpForReplyTopicLimitOneDay(String totalExpForReplyTopicLimitOneDay) {
            this.totalExpForReplyTopicLimitOneDay = totalExpForReplyTopicLimitOneDay;
        }

        public String getExpForShareScale() {
            return expForShareScale;
        }

        public void setExpForShareScale(String expForShareScale) {
            this.expForShareScale = expForShareScale;
        }

        public String getTotalExpForShareScaleLimitOneDay() {
            return totalExpForShareScaleLimitOneDay;
        }

        public void setTotalExpForShareScaleLimitOneDay(String totalExpForShareScaleLimitOneDay) {
            this.totalExpForShareScaleLimitOneDay = totalExpForShareScaleLimitOneDay;
        }

        public String getExpForFinishedScale() {
            return expForFinishedScale;
        }

        public void setExpForFinishedScale(String expForFinishedScale) {
            this.expForFinishedScale = expForFinishedScale;
        }

        public String getTotalExpForFinishedScaleLimitOneDay() {
            return totalExpForFinishedScaleLimitOneDay;
        }

        public void setTotalExpForFinishedScaleLimitOneDay(String totalExpForFinishedScaleLimitOneDay) {
            this.totalExpForFinishedScaleLimitOneDay = totalExpForFinishedScaleLimitOneDay;
        }

        public String getMissions() {
            return missions;
        }

        public void setMissions(String missions) {
            this.missions = missions;
        }

        public String getMissionsExp() {
            return missionsExp;
        }

        public void setMissionsExp(String missionsExp) {
            this.missionsExp = missionsExp;
        }
    }
}
