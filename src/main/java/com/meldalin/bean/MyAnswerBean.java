/*
 * Models the quiz record screen: data holds one UserInfoBean with the overall totals and a list of
 * QuarterListBean, one per season. Both nested types repeat the same five scored values, the
 * extension3 count, userLevel and maxValue, yet share no common type, so code that handles both
 * must call each class's getters separately. Only the overall bean adds picture, nickname, stars
 * and total games. Every field is a plain int or String, with nothing computed here.
 */
package com.meldalin.bean;

import java.util.List;

/**
 * 答题：我的战绩（用户信息与各赛季记录）
 */
public class MyAnswerBean {

    /**
     * Null if the reply carried no data; both getUserInfo() and getQuarterList() hang off it, so
     * check it first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * userInfo 为总战绩，quarterList 为各赛季
     */
    public static class DataBean {

        private UserInfoBean userInfo;
        /**
         * Null when absent; an empty list means there are no season entries.
         */
        private List<QuarterListBean> quarterList;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public List<QuarterListBean> getQuarterList() {
            return quarterList;
        }

        public void setQuarterList(List<QuarterListBean> quarterList) {
            this.quarterList = quarterList;
        }

        /**
         * 总战绩；userLevel 1 到 7 为段位，extension3 为战胜人数
         */
        public static class UserInfoBean {

            /**
             * headPicture and userNickname exist only on the overall record, not on season
             * entries.
             */
            private String headPicture;
            private String userNickname;
            // 星星数
            private int starNul;
            private int extension3;
            // 总场数
            private int totalField;
            /**
             * A plain int; nothing here holds it to the 1 to 7 range, so code that indexes seven
             * items by userLevel - 1 must guard other values, since 0 would give index -1.
             */
            private int userLevel;
            /**
             * studyValue, assessmentValue, theoryValue, recoveryValue and lifeValue form one
             * group, repeated in the season bean. maxValue is stored, not computed from them:
             * values 3, 7, 5, 2 and 4 should arrive with maxValue 7, and nothing here checks that.
             */
            private int studyValue;
            private int assessmentValue;
            private int theoryValue;
            private int recoveryValue;
            private int lifeValue;
            // 五项中的最高值
            private int maxValue;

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

            public int getStarNul() {
                return starNul;
            }

            public void setStarNul(int starNul) {
                this.starNul = starNul;
            }

            public int getExtension3() {
                return extension3;
            }

            public void setExtension3(int extension3) {
                this.extension3 = extension3;
            }

            /**
             * totalField appears only on the overall record; seasons carry no game count of their
             * own.
             */
            public int getTotalField() {
                return totalField;
            }

            public void setTotalField(int totalField) {
                this.totalField = totalField;
            }

            public int getUserLevel() {
                return userLevel;
            }

            public void setUserLevel(int userLevel) {
                this.userLevel = userLevel;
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

            public int getMaxValue() {
                return maxValue;
            }

            /**
             * Set as given and never recomputed: after setStudyValue(9) with an old max of 7,
             * getMaxValue() still returns 7 until this setter is called.
             */
            public void setMaxValue(int maxValue) {
                this.maxValue = maxValue;
            }
        }

        /**
         * 一个赛季的战绩
         */
        public static class QuarterListBean {

            // 第几季
            private int quarter;
            /**
             * Same kind of count as the overall record's extension3, but for this one season.
             */
            private int extension3;
            /**
             * Each season keeps its own userLevel, so a season's level and the overall level are
             * separate values and can differ.
             */
            private int userLevel;
            private int studyValue;
            private int assessmentValue;
            private int theoryValue;
            private int recoveryValue;
            private int lifeValue;
            // 五项中的最高值
            private int maxValue;

            public int getQuarter() {
                return quarter;
            }

            /**
             * quarter is an int season number; the list keeps whatever order the reply gives, so
             * sort by this field if seasons must appear in order.
             */
            public void setQuarter(int quarter) {
                this.quarter = quarter;
            }

            public int getExtension3() {
                return extension3;
            }

            public void setExtension3(int extension3) {
                this.extension3 = extension3;
            }

            public int getUserLevel() {
                return userLevel;
            }

            public void setUserLevel(int userLevel) {
                this.userLevel = userLevel;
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

            public int getMaxValue() {
                return maxValue;
            }

            /**
             * As in the overall bean, this is kept as given and not derived from this season's
             * five values.
             */
            public void setMaxValue(int maxValue) {
                this.maxValue = maxValue;
            }
        }
    }
}
