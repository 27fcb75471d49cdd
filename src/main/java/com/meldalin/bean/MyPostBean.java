/*
 * Holds a status record plus a list of topic entries: MyPostBean carries successFlag, message and
 * extension beside a List of nested DataBean, and each DataBean carries one topic's ids, title,
 * text, author fields, counters, time strings, video fields and an image list. Every accessor
 * reads or writes its field directly with no checks or copies, so a list handed to a setter is the
 * same object a getter returns. Until set, object fields read null and int fields read 0.
 */
package com.meldalin.bean;

import java.util.List;

/**
 * 我的帖子
 */
public class MyPostBean {

    /**
     * Reads 0 until set; which value marks success is left to callers, as nothing here compares
     * it.
     */
    private int successFlag;
    private String message;
    /**
     * Stored as text with no parsing.
     */
    private String extension;
    /**
     * Null until setData runs; an empty list and null are distinct states, so loops over getData()
     * need a null check first.
     */
    private List<DataBean> data;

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
     * Returns the stored list, not a copy; removing an entry through it shrinks this bean's data
     * as well.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference; later changes to that list show up here.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One topic entry; its id is an int, unlike the String id in LoginBean.DataBean.
     */
    public static class DataBean {

        private int id;
        /**
         * Separate from id; setting either leaves the other unchanged.
         */
        private int forumCountTopicid;
        private String forumTopicTitle;
        /**
         * Kept as text, so sorting by it goes by characters, not by date; parsing is left to
         * callers.
         */
        private String forumTopicPubdate;
        private int forumTopicAuthid;
        /**
         * A String held apart from the int forumTopicAuthid; this class does not derive one from
         * the other.
         */
        private String forumTopicEncryptAuthid;
        private int forumTopicIshot;
        private int forumTopicTypeid;
        private String forumTopicText;
        private String forumTopicAuthname;
        private String forumTopicHeadpicture;
        private int forumTopicStatus;
        private int forumTopicIstop;
        /**
         * The true and false view counts are separate ints; no getter sums them, so a total such
         * as 10 + 5 = 15 is the caller's job.
         */
        private int forumTopicTrueviewcount;
        private int forumTopicFalseviewcount;
        /**
         * The agree counts follow the same pattern: two stored ints, nothing combined here.
         */
        private int forumTopicTrueagreecount;
        private int forumTopicFalseagreecount;
        /**
         * Comment, push and partake counts are stored as given; nothing increments them.
         */
        private int forumTopicCommentcount;
        private int forumTopicPushcount;
        private int forumTopicPartakecount;
        /**
         * A String unrelated to forumTopicPubdate in this class; setting one does not update the
         * other.
         */
        private String timeInfo;
        /**
         * Reads 0 both when unset and when set to 0, so it cannot mark an absent value.
         */
        private int index;
        /**
         * A String rather than a boolean; this class gives no text value a meaning, so callers
         * compare it themselves.
         */
        private String isExistVideo;
        private String videoImage;
        /**
         * Wildcard list: elements come out as Object, and null is the only value that can be added
         * through this reference.
         */
        private List<?> imgList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getForumCountTopicid() {
            return forumCountTopicid;
        }

        public void setForumCountTopicid(int forumCountTopicid) {
            this.forumCountTopicid = forumCountTopicid;
        }

        public String getForumTopicTitle() {
            return forumTopicTitle;
        }

        public void setForumTopicTitle(String forumTopicTitle) {
            this.forumTopicTitle = forumTopicTitle;
        }

        public String getForumTopicPubdate() {
            return forumTopicPubdate;
        }

        public void setForumTopicPubdate(String forumTopicPubdate) {
            this.forumTopicPubdate = forumTopicPubdate;
        }

        public int getForumTopicAuthid() {
            return forumTopicAuthid;
        }

        public void setForumTopicAuthid(int forumTopicAuthid) {
            this.forumTopicAuthid = forumTopicAuthid;
        }

        public String getForumTopicEncryptAuthid() {
            return forumTopicEncryptAuthid;
        }

        public void setForumTopicEncryptAuthid(String forumTopicEncryptAuthid) {
            this.forumTopicEncryptAuthid = forumTopicEncryptAuthid;
        }

        public int getForumTopicIshot() {
            return forumTopicIshot;
        }

        public void setForumTopicIshot(int forumTopicIshot) {
            this.forumTopicIshot = forumTopicIshot;
        }

        public int getForumTopicTypeid() {
            return forumTopicTypeid;
        }

        public void setForumTopicTypeid(int forumTopicTypeid) {
            this.forumTopicTypeid = forumTopicTypeid;
        }

        public String getForumTopicText() {
            return forumTopicText;
        }

        public void setForumTopicText(String forumTopicText) {
            this.forumTopicText = forumTopicText;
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

        public int getForumTopicStatus() {
            return forumTopicStatus;
        }

        public void setForumTopicStatus(int forumTopicStatus) {
            this.forumTopicStatus = forumTopicStatus;
        }

        public int getForumTopicIstop() {
            return forumTopicIstop;
        }

        public void setForumTopicIstop(int forumTopicIstop) {
            this.forumTopicIstop = forumTopicIstop;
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

        public String getTimeInfo() {
            return timeInfo;
        }

        public void setTimeInfo(String timeInfo) {
            this.timeInfo = timeInfo;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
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

        /**
         * Returns the stored list itself, or null if setImgList never ran.
         */
        public List<?> getImgList() {
            return imgList;
        }

        /**
         * Accepts a list of any element type, e.g. a List<String>, and keeps that reference.
         */
        public void setImgList(List<?> imgList) {
            this.imgList = imgList;
        }
    }
}
