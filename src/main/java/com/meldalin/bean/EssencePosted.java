/*
 * Holds an outer record of successFlag, message, extension and a list of nested DataBean entries.
 * Each entry carries one essence-prefixed set of values, such as ids, author fields, title, text,
 * media fields, counters and an image list. Every value sits in a private field reached through a
 * plain getter and setter pair, and nothing validates, converts or copies. Unset references read
 * as null and unset ints read as 0.
 */
package com.meldalin.bean;

import java.util.List;

/**
 * Outer object; successFlag and message are not tied to the contents of data, so a caller must
 * check data for null or empty on its own.
 */
public class EssencePosted {

    private int successFlag;
    private String message;
    private String extension;
    /**
     * Stores the caller's list reference, so later changes to that list show through getData; it
     * is null until setData runs.
     */
    private List<DataBean> data;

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

    public int getSuccessFlag() {
        return successFlag;
    }

    public void setSuccessFlag(int successFlag) {
        this.successFlag = successFlag;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so entries can be built without an outer instance. Unlike
     * AttentionBean.DataBean, it has a single essence-prefixed set plus forumEssenceText and
     * forumCountEssenceid, and it types its image list as List<String>.
     */
    public static class DataBean {

        /**
         * id and forumCountEssenceid are independent ints; nothing here requires them to match,
         * and both read 0 when never set.
         */
        private int id;
        private int forumEssenceTypeid;
        /**
         * The int forumEssenceAuthid and the String forumEssenceEncryptAuthid are separate fields,
         * so setting one leaves the other untouched.
         */
        private int forumEssenceAuthid;
        private String forumEssenceEncryptAuthid;
        private String forumEssenceAuthname;
        private String forumEssenceHeadpicture;
        private String forumEssenceTitle;
        private String forumEssenceText;
        /**
         * Text rather than a boolean, so callers compare it themselves, and null passes through
         * unchanged.
         */
        private String isExistVideo;
        private String videoImage;
        /**
         * A single isHot int here, where AttentionBean.DataBean keeps essenceIsHot and topicIsHot
         * apart.
         */
        private int isHot;
        private String forumEssencePubdate;
        private int forumEssenceStatus;
        /**
         * The true and false view and agree counts are stored apart and never summed in this
         * class.
         */
        private int forumEssenceTrueviewcount;
        private int forumEssenceFalseviewcount;
        private int forumEssenceTrueagreecount;
        private int forumEssenceFalseagreecount;
        private int forumEssenceCommentcount;
        private int forumEssencePushcount;
        private int forumEssencePartakecount;
        private int forumCountEssenceid;
        /**
         * Set on its own and never derived from forumEssencePubdate.
         */
        private String timeInfo;
        /**
         * Typed List<String>, so elements read directly as Strings; the reference is stored and
         * returned without copying.
         */
        private List<String> imgList;

        public String getForumEssenceEncryptAuthid() {
            return forumEssenceEncryptAuthid;
        }

        public void setForumEssenceEncryptAuthid(String forumEssenceEncryptAuthid) {
            this.forumEssenceEncryptAuthid = forumEssenceEncryptAuthid;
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

        public int getForumCountEssenceid() {
            return forumCountEssenceid;
        }

        public void setForumCountEssenceid(int forumCountEssenceid) {
            this.forumCountEssenceid = forumCountEssenceid;
        }

        public int getForumEssenceAuthid() {
            return forumEssenceAuthid;
        }

        public void setForumEssenceAuthid(int forumEssenceAuthid) {
            this.forumEssenceAuthid = forumEssenceAuthid;
        }

        public String getForumEssenceAuthname() {
            return forumEssenceAuthname;
        }

        public void setForumEssenceAuthname(String forumEssenceAuthname) {
            this.forumEssenceAuthname = forumEssenceAuthname;
        }

        public int getForumEssenceCommentcount() {
            return forumEssenceCommentcount;
        }

        public void setForumEssenceCommentcount(int forumEssenceCommentcount) {
            this.forumEssenceCommentcount = forumEssenceCommentcount;
        }

        public int getForumEssenceFalseagreecount() {
            return forumEssenceFalseagreecount;
        }

        public void setForumEssenceFalseagreecount(int forumEssenceFalseagreecount) {
            this.forumEssenceFalseagreecount = forumEssenceFalseagreecount;
        }

        public int getForumEssenceFalseviewcount() {
            return forumEssenceFalseviewcount;
        }

        public void setForumEssenceFalseviewcount(int forumEssenceFalseviewcount) {
            this.forumEssenceFalseviewcount = forumEssenceFalseviewcount;
        }

        public String getForumEssenceHeadpicture() {
            return forumEssenceHeadpicture;
        }

        public void setForumEssenceHeadpicture(String forumEssenceHeadpicture) {
            this.forumEssenceHeadpicture = forumEssenceHeadpicture;
        }

        public int getForumEssencePartakecount() {
            return forumEssencePartakecount;
        }

        public void setForumEssencePartakecount(int forumEssencePartakecount) {
            this.forumEssencePartakecount = forumEssencePartakecount;
        }

        public String getForumEssencePubdate() {
            return forumEssencePubdate;
        }

        public void setForumEssencePubdate(String forumEssencePubdate) {
            this.forumEssencePubdate = forumEssencePubdate;
        }

        public int getForumEssencePushcount() {
            return forumEssencePushcount;
        }

        public void setForumEssencePushcount(int forumEssencePushcount) {
            this.forumEssencePushcount = forumEssencePushcount;
        }

        public int getForumEssenceStatus() {
            return forumEssenceStatus;
        }

        public void setForumEssenceStatus(int forumEssenceStatus) {
            this.forumEssenceStatus = forumEssenceStatus;
        }

        public String getForumEssenceText() {
            return forumEssenceText;
        }

        public void setForumEssenceText(String forumEssenceText) {
            this.forumEssenceText = forumEssenceText;
        }

        public String getForumEssenceTitle() {
            return forumEssenceTitle;
        }

        public void setForumEssenceTitle(String forumEssenceTitle) {
            this.forumEssenceTitle = forumEssenceTitle;
        }

        public int getForumEssenceTrueagreecount() {
            return forumEssenceTrueagreecount;
        }

        public void setForumEssenceTrueagreecount(int forumEssenceTrueagreecount) {
            this.forumEssenceTrueagreecount = forumEssenceTrueagreecount;
        }

        public int getForumEssenceTrueviewcount() {
            return forumEssenceTrueviewcount;
        }

        public void setForumEssenceTrueviewcount(int forumEssenceTrueviewcount) {
            this.forumEssenceTrueviewcount = forumEssenceTrueviewcount;
        }

        public int getForumEssenceTypeid() {
            return forumEssenceTypeid;
        }

        public void setForumEssenceTypeid(int forumEssenceTypeid) {
            this.forumEssenceTypeid = forumEssenceTypeid;
        }

        /**
         * Returns 0 when setId was never called, which cannot be told apart from an explicit id of
         * 0.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsHot() {
            return isHot;
        }

        public void setIsHot(int isHot) {
            this.isHot = isHot;
        }

        public String getTimeInfo() {
            return timeInfo;
        }

        public void setTimeInfo(String timeInfo) {
            this.timeInfo = timeInfo;
        }

        /**
         * Returns the same list reference given to setImgList, or null, so callers that edit it
         * change the bean.
         */
        public List<String> getImgList() {
            return imgList;
        }

        public void setImgList(List<String> imgList) {
            this.imgList = imgList;
        }
    }
}
