/*
 * Holds a result made of an int successFlag and a DataBean. The DataBean bundles a String
 * brainValue, one MyAnserInfoBean of per-user figures, and a list of AdListBean entries. All
 * classes are plain mutable holders with no logic, and each setter keeps the reference it
 * receives, so nested objects and lists stay shared with whoever set them. MyAnserInfoBean stores
 * its numbers as int while AdListBean stores its numbers as double, so code reading both must
 * convert between the two types.
 */
package com.meldalin.bean;

import java.util.List;

public class GameUserbean {

    /**
     * Raw int flag that reads as 0 until set. Unlike FindTopicList and GetVideoPlaySts, this class
     * has no message field to go with it.
     */
    private int successFlag;
    /**
     * Null until setData runs. getData returns it without a check, so getData().getAdList() on an
     * unfilled instance throws NullPointerException.
     */
    private DataBean data;

    public int getSuccessFlag() {
        return successFlag;
    }

    public void setSuccessFlag(int successFlag) {
        this.successFlag = successFlag;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A String, while MyAnserInfoBean has a brainValue of type int. Nothing converts between
         * them, and comparing them needs parsing; for example, Integer.parseInt throws
         * NumberFormatException for null or non-numeric text.
         */
        private String brainValue;
        /**
         * A single object, not a list, and null until set.
         */
        private MyAnserInfoBean myAnserInfo;
        /**
         * Null until set. setAdList stores the caller's list itself, so later changes to that list
         * show through getAdList.
         */
        private List<AdListBean> adList;

        public String getBrainValue() {
            return brainValue;
        }

        public void setBrainValue(String brainValue) {
            this.brainValue = brainValue;
        }

        public MyAnserInfoBean getMyAnserInfo() {
            return myAnserInfo;
        }

        public void setMyAnserInfo(MyAnserInfoBean myAnserInfo) {
            this.myAnserInfo = myAnserInfo;
        }

        public List<AdListBean> getAdList() {
            return adList;
        }

        public void setAdList(List<AdListBean> adList) {
            this.adList = adList;
        }

        /**
         * Per-user figures, all numeric ones as int. Each defaults to 0 until set, so an unset
         * figure reads the same as a real 0.
         */
        public static class MyAnserInfoBean {

            /**
             * id and userId are separate ints; neither setter updates the other.
             */
            private int id;
            private int userId;
            private String headPicture;
            private String userNickname;
            /**
             * userLevel and starNul take any int, with no lower or upper bound checked.
             */
            private int userLevel;
            private int starNul;
            /**
             * The int counterpart of DataBean's String brainValue. The two fields are filled and
             * read independently.
             */
            private int brainValue;
            private int winningStreak;
            private int totalField;
            private int studyValue;
            private int assessmentValue;
            private int theoryValue;
            private int recoveryValue;
            private int lifeValue;
            private int extension3;
            private int quarter;
            /**
             * An int rather than a boolean, so callers must decide which values count as true;
             * nothing here restricts it to 0 or 1.
             */
            private int isRobot;
            private int del;
            /**
             * createTime and updateTime are unparsed Strings with no format applied.
             */
            private String createTime;
            private String updateTime;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getHeadPicture() {
                return headPicture;
            }

            public void setHeadPicture(String headPicture) {
                this.headPicture = headPicture;
            }

            public String getUserNickname() {
                return userNickname;
            }

            public void setUserNickname(String userNickname) {
                this.userNickname = userNickname;
            }

            public int getUserLevel() {
                return userLevel;
            }

            public void setUserLevel(int userLevel) {
                this.userLevel = userLevel;
            }

            public int getStarNul() {
                return starNul;
            }

            public void setStarNul(int starNul) {
                this.starNul = starNul;
            }

            public int getBrainValue() {
                return brainValue;
            }

            public void setBrainValue(int brainValue) {
                this.brainValue = brainValue;
            }

            public int getWinningStreak() {
                return winningStreak;
            }

            public void setWinningStreak(int winningStreak) {
                this.winningStreak = winningStreak;
            }

            public int getTotalField() {
                return totalField;
            }

            public void setTotalField(int totalField) {
                this.totalField = totalField;
            }

            public int getStudyValue() {
                return studyValue;
            }

            public void setStudyValue(int studyValue) {
                this.studyValue = studyValue;
            }

            public int getAssessmentValue() {
                return assessmentValue;
            }

            public void setAssessmentValue(int assessmentValue) {
                this.assessmentValue = assessmentValue;
            }

            public int getTheoryValue() {
                return theoryValue;
            }

            public void setTheoryValue(int theoryValue) {
                this.theoryValue = theoryValue;
            }

            public int getRecoveryValue() {
                return recoveryValue;
            }

            public void setRecoveryValue(int recoveryValue) {
                this.recoveryValue = recoveryValue;
            }

            public int getLifeValue() {
                return lifeValue;
            }

            public void setLifeValue(int lifeValue) {
                this.lifeValue = lifeValue;
            }

            public int getExtension3() {
                return extension3;
            }

            public void setExtension3(int extension3) {
                this.extension3 = extension3;
            }

            public int getQuarter() {
                return quarter;
            }

            public void setQuarter(int quarter) {
                this.quarter = quarter;
            }

            public int getIsRobot() {
                return isRobot;
            }

            public void setIsRobot(int isRobot) {
                this.isRobot = isRobot;
            }

            public int getDel() {
                return del;
            }

            public void setDel(int del) {
                this.del = del;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }
        }

        /**
         * Every numeric field here is a double, including id, del and versionNum. Reading one as
         * an int needs a cast that drops any fraction: (int) 3.0 gives 3 and (int) 2.7 gives 2.
         */
        public static class AdListBean {

            /**
             * Because id is a double, String.valueOf on it gives text such as "3.0" rather than
             * "3", which matters when it is joined into strings or used as a key.
             */
            private double id;
            private String title;
            private String picture;
            private double showRegion;
            /**
             * showtimeBegin and showtimeEnd are independent Strings. Nothing checks that the begin
             * value comes before the end value, or that either one parses.
             */
            private String showtimeBegin;
            private String showtimeEnd;
            private String author;
            private double showtype;
            private double views;
            private double share;
            private double isshow;
            /**
             * Stored without any check that the text is a well-formed link.
             */
            private String linkUrl;
            private String createTime;
            private String updateTime;
            /**
             * del and versionNum are doubles here but ints in MyAnserInfoBean and in the comment
             * class of FindTopicList, so code sharing them across classes needs conversion.
             */
            private double del;
            private double versionNum;

            public double getId() {
                return id;
            }

            public void setId(double id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public double getShowRegion() {
                return showRegion;
            }

            public void setShowRegion(double showRegion) {
                this.showRegion = showRegion;
            }

            public String getShowtimeBegin() {
                return showtimeBegin;
            }

            public void setShowtimeBegin(String showtimeBegin) {
                this.showtimeBegin = showtimeBegin;
            }

            public String getShowtimeEnd() {
                return showtimeEnd;
            }

            public void setShowtimeEnd(String showtimeEnd) {
                this.showtimeEnd = showtimeEnd;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public double getShowtype() {
                return showtype;
            }

            public void setShowtype(double showtype) {
                this.showtype = showtype;
            }

            public double getViews() {
                return views;
            }

            public void setViews(double views) {
                this.views = views;
            }

            public double getShare() {
                return share;
            }

            public void setShare(double share) {
                this.share = share;
            }

            public double getIsshow() {
                return isshow;
            }

            public void setIsshow(double isshow) {
                this.isshow = isshow;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public double getDel() {
                return del;
            }

            public void setDel(double del) {
                this.del = del;
            }

            public double getVersionNum() {
                return versionNum;
            }

            /**
             * Stores any double, including fractional or negative values, because no setter in
             * this class validates.
             */
            public void setVersionNum(double versionNum) {
                this.versionNum = versionNum;
            }
        }
    }
}
