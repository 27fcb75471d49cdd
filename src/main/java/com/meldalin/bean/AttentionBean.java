/*
 * Holds a wrapper made of an id, an int successFlag, a message, an extension and a list of nested
 * DataBean entries. Each entry is a flat set of topic-prefixed and essence-prefixed values. Every
 * member is a private field that is reached only through a plain getter and setter pair, with no
 * validation, conversion or copying, so the state is whatever the last setter call stored. No
 * order of calls is required: unset references read as null and unset ints read as 0.
 */
package com.meldalin.bean;

import java.util.List;

/**
 * Outer object whose own fields sit beside the data list; nothing ties successFlag or message to
 * whether data is null, empty or filled.
 */
public class AttentionBean {

    private String id;
    /**
     * Stored as an int with no allowed range enforced here, so a bean whose setSuccessFlag was
     * never called reports 0.
     */
    private int successFlag;
    private String message;
    private String extension;
    /**
     * Holds the caller's list reference itself, so adding to or clearing that list later changes
     * what getData returns; it stays null until setData runs.
     */
    private List<DataBean> data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
     * Returns the stored reference rather than a copy, so callers must null-check it before
     * iterating, and any edits they make reach the bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so entries can be created without an outer AttentionBean instance. One
     * entry carries both a topic-prefixed and an essence-prefixed set of similar fields (title,
     * author name, head picture, pubdate, status, counters), and nothing here checks that either
     * set is filled.
     */
    public static class DataBean {

        private String forumEssenceEncryptAuthid;
        private String forumTopicEncryptAuthid;
        /**
         * Both ForLong fields are held as Strings, so any numeric use needs the caller to parse
         * them and to handle a null or non-numeric value.
         */
        private String forumEssencePubdateForLong;
        private String forumTopicPubdateForLong;
        /**
         * topicId and essenceId are separate ints that default to 0, so reading the field alone
         * cannot tell 0 apart from never set.
         */
        private int topicId;
        private String forumTopicAuthname;
        private String forumTopicHeadpicture;
        private String forumTopicTitle;
        private int forumTopicTypeid;
        private String forumTopicPubdate;
        private int forumTopicStatus;
        /**
         * The true and false view and agree counts are four independent ints per prefix; no getter
         * combines them, so any total is left to the caller.
         */
        private int forumTopicTrueviewcount;
        private int forumTopicFalseviewcount;
        private int forumTopicTrueagreecount;
        private int forumTopicFalseagreecount;
        private int forumTopicCommentcount;
        private int forumTopicPushcount;
        private int forumTopicPartakecount;
        /**
         * Free text with no set of allowed values checked here.
         */
        private String type;
        /**
         * A String rather than a boolean, so callers compare its text themselves; null and any
         * unexpected text both pass through unchanged.
         */
        private String isExistVideo;
        /**
         * The two hot flags, one per prefix, are stored as ints with no range check.
         */
        private int essenceIsHot;
        private int topicIsHot;
        private int essenceId;
        private String forumEssenceAuthname;
        private String forumEssenceHeadpicture;
        private String forumEssenceTitle;
        private int forumEssenceTypeid;
        private String forumEssencePubdate;
        private int forumEssenceStatus;
        private int forumEssenceTrueviewcount;
        private int forumEssenceFalseviewcount;
        private int forumEssenceTrueagreecount;
        private int forumEssenceFalseagreecount;
        private int forumEssenceCommentcount;
        private int forumEssencePushcount;
        private int forumEssencePartakecount;
        /**
         * Carries no topic or essence prefix, so a single value serves the whole entry.
         */
        private String videoImage;
        /**
         * The TimeInfo strings are kept apart from the Pubdate strings, and neither is derived
         * from the other in this class.
         */
        private String essenceTimeInfo;
        private String topicTimeInfo;
        /**
         * Declared with a wildcard, so through this type the elements read only as Object and
         * nothing but null can be added. Compare EssencePosted.DataBean, whose imgList is a
         * List<String>.
         */
        private List<?> topicImgList;

        public List<?> getTopicImgList() {
            return topicImgList;
        }

        /**
         * Accepts a list of any element type and stores the reference as given.
         */
        public void setTopicImgList(List<?> topicImgList) {
            this.topicImgList = topicImgList;
        }

        public List<?> getEssenceImgList() {
            return essenceImgList;
        }

        public void setEssenceImgList(List<?> essenceImgList) {
            this.essenceImgList = essenceImgList;
        }

        /**
         * Declared after its accessors, which Java allows; it follows the same wildcard and
         * reference-sharing rules as topicImgList.
         */
        private List<?> essenceImgList;

        public String getForumEssenceEncryptAuthid() {
            return forumEssenceEncryptAuthid;
        }

        public void setForumEssenceEncryptAuthid(String forumEssenceEncryptAuthid) {
            this.forumEssenceEncryptAuthid = forumEssenceEncryptAuthid;
        }

        public String getForumTopicEncryptAuthid() {
            return forumTopicEncryptAuthid;
        }

        public void setForumTopicEncryptAuthid(String forumTopicEncryptAuthid) {
            this.forumTopicEncryptAuthid = forumTopicEncryptAuthid;
        }

        public String getForumEssencePubdateForLong() {
            return forumEssencePubdateForLong;
        }

        public void setForumEssencePubdateForLong(String forumEssencePubdateForLong) {
            this.forumEssencePubdateForLong = forumEssencePubdateForLong;
        }

        public String getForumTopicPubdateForLong() {
            return forumTopicPubdateForLong;
        }

        public void setForumTopicPubdateForLong(String forumTopicPubdateForLong) {
            this.forumTopicPubdateForLong = forumTopicPubdateForLong;
        }

        /**
         * Returns 0 when setTopicId was never called, the same as an explicit id of 0.
         */
        public int getTopicId() {
            return topicId;
        }

        public void setTopicId(int topicId) {
            this.topicId = topicId;
        }

        public String getForumTopicAuthname() {
            return forumTopicAuthname;
        }

        public void setForumTopicAuthname(String forumTopicAuthname) {
            this.forumTopicAuthname = forumTopicAuthname;
        }

        public String getForumTopicHeadpicture() {
            return forumTopicHeadpicture;
        }

        public void setForumTopicHeadpicture(String forumTopicHeadpicture) {
            this.forumTopicHeadpicture = forumTopicHeadpicture;
        }

        public String getForumTopicTitle() {
            return forumTopicTitle;
        }

        public void setForumTopicTitle(String forumTopicTitle) {
            this.forumTopicTitle = forumTopicTitle;
        }

        public int getForumTopicTypeid() {
            return forumTopicTypeid;
        }

        public void setForumTopicTypeid(int forumTopicTypeid) {
            this.forumTopicTypeid = forumTopicTypeid;
        }

        public String getForumTopicPubdate() {
            return forumTopicPubdate;
        }

        public void setForumTopicPubdate(String forumTopicPubdate) {
            this.forumTopicPubdate = forumTopicPubdate;
        }

        public int getForumTopicStatus() {
            return forumTopicStatus;
        }

        public void setForumTopicStatus(int forumTopicStatus) {
            this.forumTopicStatus = forumTopicStatus;
        }

        public int getForumTopicTrueviewcount() {
            return forumTopicTrueviewcount;
        }

        public void setForumTopicTrueviewcount(int forumTopicTrueviewcount) {
            this.forumTopicTrueviewcount = forumTopicTrueviewcount;
        }

        public int getForumTopicFalseviewcount() {
            return forumTopicFalseviewcount;
        }

        public void setForumTopicFalseviewcount(int forumTopicFalseviewcount) {
            this.forumTopicFalseviewcount = forumTopicFalseviewcount;
        }

        public int getForumTopicTrueagreecount() {
            return forumTopicTrueagreecount;
        }

        public void setForumTopicTrueagreecount(int forumTopicTrueagreecount) {
            this.forumTopicTrueagreecount = forumTopicTrueagreecount;
        }

        public int getForumTopicFalseagreecount() {
            return forumTopicFalseagreecount;
        }

        public void setForumTopicFalseagreecount(int forumTopicFalseagreecount) {
            this.forumTopicFalseagreecount = forumTopicFalseagreecount;
        }

        public int getForumTopicCommentcount() {
            return forumTopicCommentcount;
        }

        public void setForumTopicCommentcount(int forumTopicCommentcount) {
            this.forumTopicCommentcount = forumTopicCommentcount;
        }

        public int getForumTopicPushcount() {
            return forumTopicPushcount;
        }

        public void setForumTopicPushcount(int forumTopicPushcount) {
            this.forumTopicPushcount = forumTopicPushcount;
        }

        public int getForumTopicPartakecount() {
            return forumTopicPartakecount;
        }

        public void setForumTopicPartakecount(int forumTopicPartakecount) {
            this.forumTopicPartakecount = forumTopicPartakecount;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Returns the raw text exactly as stored; no yes/no mapping happens here.
         */
        public String getIsExistVideo() {
            return isExistVideo;
        }

        public void setIsExistVideo(String isExistVideo) {
            this.isExistVideo = isExistVideo;
        }

        public int getEssenceIsHot() {
            return essenceIsHot;
        }

        public void setEssenceIsHot(int essenceIsHot) {
            this.essenceIsHot = essenceIsHot;
        }

        public int getTopicIsHot() {
            return topicIsHot;
        }

        public void setTopicIsHot(int topicIsHot) {
            this.topicIsHot = topicIsHot;
        }

        public String getTopicTimeInfo() {
            return topicTimeInfo;
        }

        public void setTopicTimeInfo(String topicTimeInfo) {
            this.topicTimeInfo = topicTimeInfo;
        }

        public int getEssenceId() {
            return essenceId;
        }

        public void setEssenceId(int essenceId) {
            this.essenceId = essenceId;
        }

        public String getForumEssenceAuthname() {
            return forumEssenceAuthname;
        }

        public void setForumEssenceAuthname(String forumEssenceAuthname) {
            this.forumEssenceAuthname = forumEssenceAuthname;
        }

        public String getForumEssenceHeadpicture() {
            return forumEssenceHeadpicture;
        }

        public void setForumEssenceHeadpicture(String forumEssenceHeadpicture) {
            this.forumEssenceHeadpicture = forumEssenceHeadpicture;
        }

        public String getForumEssenceTitle() {
            return forumEssenceTitle;
        }

        public void setForumEssenceTitle(String forumEssenceTitle) {
            this.forumEssenceTitle = forumEssenceTitle;
        }

        public int getForumEssenceTypeid() {
            return forumEssenceTypeid;
        }

        public void setForumEssenceTypeid(int forumEssenceTypeid) {
            this.forumEssenceTypeid = forumEssenceTypeid;
        }

        public String getForumEssencePubdate() {
            return forumEssencePubdate;
        }

        public void setForumEssencePubdate(String forumEssencePubdate) {
            this.forumEssencePubdate = forumEssencePubdate;
        }

        public int getForumEssenceStatus() {
            return forumEssenceStatus;
        }

        public void setForumEssenceStatus(int forumEssenceStatus) {
            this.forumEssenceStatus = forumEssenceStatus;
        }

        public int getForumEssenceTrueviewcount() {
            return forumEssenceTrueviewcount;
        }

        public void setForumEssenceTrueviewcount(int forumEssenceTrueviewcount) {
            this.forumEssenceTrueviewcount = forumEssenceTrueviewcount;
        }

        public int getForumEssenceFalseviewcount() {
            return forumEssenceFalseviewcount;
        }

        public void setForumEssenceFalseviewcount(int forumEssenceFalseviewcount) {
            this.forumEssenceFalseviewcount = forumEssenceFalseviewcount;
        }

        public int getForumEssenceTrueagreecount() {
            return forumEssenceTrueagreecount;
        }

        public void setForumEssenceTrueagreecount(int forumEssenceTrueagreecount) {
            this.forumEssenceTrueagreecount = forumEssenceTrueagreecount;
        }

        public int getForumEssenceFalseagreecount() {
            return forumEssenceFalseagreecount;
        }

        public void setForumEssenceFalseagreecount(int forumEssenceFalseagreecount) {
            this.forumEssenceFalseagreecount = forumEssenceFalseagreecount;
        }

        public int getForumEssenceCommentcount() {
            return forumEssenceCommentcount;
        }

        public void setForumEssenceCommentcount(int forumEssenceCommentcount) {
            this.forumEssenceCommentcount = forumEssenceCommentcount;
        }

        public int getForumEssencePushcount() {
            return forumEssencePushcount;
        }

        public void setForumEssencePushcount(int forumEssencePushcount) {
            this.forumEssencePushcount = forumEssencePushcount;
        }

        public int getForumEssencePartakecount() {
            return forumEssencePartakecount;
        }

        public void setForumEssencePartakecount(int forumEssencePartakecount) {
            this.forumEssencePartakecount = forumEssencePartakecount;
        }

        public String getVideoImage() {
            return videoImage;
        }

        public void setVideoImage(String videoImage) {
            this.videoImage = videoImage;
        }

        /**
         * Returns essenceTimeInfo as stored, or null until setEssenceTimeInfo is called; there is
         * no fallback to forumEssencePubdate.
         */
        public String getEssenceTimeInfo() {
            return essenceTimeInfo;
        }

        public void setEssenceTimeInfo(String essenceTimeInfo) {
            this.essenceTimeInfo = essenceTimeInfo;
        }
    }
}
