/*
 * Models the list reply shared by the signed-up and published training screens: data holds one
 * DataBean per training, with poster, title, place, times, status codes, head counts and amounts.
 * There is no logic here, only getters and setters, so every rule about these values lives with
 * whoever fills and reads them. Fields never set keep their Java defaults: 0 for numbers, null for
 * Strings.
 */
package com.meldalin.bean;

import java.util.List;

/**
 * 我报名的培训 / 我发布的培训列表（signList.do、PostMyReleaseList）
 */
public class JoinTrainList {

    /**
     * Null when absent, not empty; a for-each over a null list throws NullPointerException, so
     * check it first.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One training entry, used for both lists; any field a reply leaves out stays 0 or null.
     */
    public static class DataBean {

        /**
         * An int, so it can never be null; an entry without an id reads as 0.
         */
        private int id;
        private String name;
        private String userName;
        private String posterImage;
        private String trainTitle;
        private String trainAddress;
        private String detailAddress;
        /**
         * Start and end times are Strings, so any ordering or duration needs parsing first;
         * comparing them as text matches time order only if both use the same fixed-width format.
         */
        private String trainStTime;
        private String trainEnTime;
        /**
         * isEnqi, isFree, signUpStatus and trainStatus are int codes whose meanings this bean does
         * not define; an omitted code reads 0, which cannot be told apart from a real 0.
         */
        private int isEnqi;
        private int isFree;
        private int signUpStatus;
        /**
         * auditMark, refundReason and mark are free text and may be null.
         */
        private String auditMark;
        private String refundReason;
        private int trainStatus;
        private String mark;
        /**
         * Two separate counts; the bean does not relate them, and neither is derived from the
         * other.
         */
        private int factSignNum;
        private int factListNum;
        /**
         * Money is held as double, so decimal sums drift: 0.1 + 0.2 gives 0.30000000000000004,
         * which is why amounts are best formatted to two places before display.
         */
        private double realAmount;
        private double refundAmount;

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

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getPosterImage() {
            return posterImage;
        }

        public void setPosterImage(String posterImage) {
            this.posterImage = posterImage;
        }

        public String getTrainTitle() {
            return trainTitle;
        }

        public void setTrainTitle(String trainTitle) {
            this.trainTitle = trainTitle;
        }

        public String getTrainAddress() {
            return trainAddress;
        }

        public void setTrainAddress(String trainAddress) {
            this.trainAddress = trainAddress;
        }

        public String getDetailAddress() {
            return detailAddress;
        }

        public void setDetailAddress(String detailAddress) {
            this.detailAddress = detailAddress;
        }

        public String getTrainStTime() {
            return trainStTime;
        }

        public void setTrainStTime(String trainStTime) {
            this.trainStTime = trainStTime;
        }

        public String getTrainEnTime() {
            return trainEnTime;
        }

        public void setTrainEnTime(String trainEnTime) {
            this.trainEnTime = trainEnTime;
        }

        public int getIsEnqi() {
            return isEnqi;
        }

        public void setIsEnqi(int isEnqi) {
            this.isEnqi = isEnqi;
        }

        public int getIsFree() {
            return isFree;
        }

        public void setIsFree(int isFree) {
            this.isFree = isFree;
        }

        public int getSignUpStatus() {
            return signUpStatus;
        }

        public void setSignUpStatus(int signUpStatus) {
            this.signUpStatus = signUpStatus;
        }

        public String getAuditMark() {
            return auditMark;
        }

        public void setAuditMark(String auditMark) {
            this.auditMark = auditMark;
        }

        public String getRefundReason() {
            return refundReason;
        }

        public void setRefundReason(String refundReason) {
            this.refundReason = refundReason;
        }

        public int getTrainStatus() {
            return trainStatus;
        }

        public void setTrainStatus(int trainStatus) {
            this.trainStatus = trainStatus;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public int getFactSignNum() {
            return factSignNum;
        }

        public void setFactSignNum(int factSignNum) {
            this.factSignNum = factSignNum;
        }

        public int getFactListNum() {
            return factListNum;
        }

        public void setFactListNum(int factListNum) {
            this.factListNum = factListNum;
        }

        public double getRealAmount() {
            return realAmount;
        }

        public void setRealAmount(double realAmount) {
            this.realAmount = realAmount;
        }

        public double getRefundAmount() {
            return refundAmount;
        }

        public void setRefundAmount(double refundAmount) {
            this.refundAmount = refundAmount;
        }
    }
}
