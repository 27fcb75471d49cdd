/*
 * Models the sign-up certificate response as one nested data object. That object holds the
 * training id, title, start-time text, address, sign-up status, an extra text field and a free
 * flag. The top level declares only data, with no status code or message field.
 */
package com.meldalin.bean;

/**
 * 报名凭证（userTrain/signDetail.do）
 */
public class CertificateDetail {

    /**
     * Null when never set, so check it before reading the fields inside.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        private String trainTitle;
        /**
         * Kept as text rather than a date type; this class does no parsing.
         */
        private String trainStTimeYYYY;
        private String trainAddress;
        /**
         * Like isFree, this stays 0 if never set, so a real 0 and a missing value look the same.
         */
        private int signUpStatus;
        private String extension1;
        private int isFree;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTrainTitle() {
            return trainTitle;
        }

        public void setTrainTitle(String trainTitle) {
            this.trainTitle = trainTitle;
        }

        public String getTrainStTimeYYYY() {
            return trainStTimeYYYY;
        }

        public void setTrainStTimeYYYY(String trainStTimeYYYY) {
            this.trainStTimeYYYY = trainStTimeYYYY;
        }

        public String getTrainAddress() {
            return trainAddress;
        }

        public void setTrainAddress(String trainAddress) {
            this.trainAddress = trainAddress;
        }

        public int getSignUpStatus() {
            return signUpStatus;
        }

        public void setSignUpStatus(int signUpStatus) {
            this.signUpStatus = signUpStatus;
        }

        public String getExtension1() {
            return extension1;
        }

        public void setExtension1(String extension1) {
            this.extension1 = extension1;
        }

        public int getIsFree() {
            return isFree;
        }

        public void setIsFree(int isFree) {
            this.isFree = isFree;
        }
    }
}
