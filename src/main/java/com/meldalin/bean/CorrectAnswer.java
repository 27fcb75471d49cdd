/*
 * Holds an outer record of successFlag, message, extension and one nested DataBean, which repeats
 * successFlag and extension beside answer counts and rates. All values live in private fields
 * behind getter and setter pairs, with no checks and no derived values.
 */
package com.meldalin.bean;

public class CorrectAnswer {

    /**
     * A single object, not a list, and null until setData is called.
     */
    private DataBean data;
    private int successFlag;
    private String message;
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

    public static class DataBean {

        /**
         * These successFlag and extension fields are separate from the outer ones of the same
         * name, so setting one level never updates the other.
         */
        private int successFlag;
        private String extension;
        private int viewNum;
        private int subExerNum;
        /**
         * Both rates are plain ints with no range enforced, and neither is computed from viewNum
         * or subExerNum here.
         */
        private int correctRate;
        /**
         * Kept as one String; no splitting or parsing of the ids happens in this class.
         */
        private String rightAnswerIds;
        private int currentCorrectRate;

        public int getSuccessFlag() {
            return successFlag;
        }

        public void setSuccessFlag(int successFlag) {
            this.successFlag = successFlag;
        }

        public String getExtension() {
            return extension;
        }

        public void setExtension(String extension) {
            this.extension = extension;
        }

        public int getViewNum() {
            return viewNum;
        }

        public void setViewNum(int viewNum) {
            this.viewNum = viewNum;
        }

        public int getSubExerNum() {
            return subExerNum;
        }

        public void setSubExerNum(int subExerNum) {
            this.subExerNum = subExerNum;
        }

        public int getCorrectRate() {
            return correctRate;
        }

        public void setCorrectRate(int correctRate) {
            this.correctRate = correctRate;
        }

        public String getRightAnswerIds() {
            return rightAnswerIds;
        }

        public void setRightAnswerIds(String rightAnswerIds) {
            this.rightAnswerIds = rightAnswerIds;
        }

        public int getCurrentCorrectRate() {
            return currentCorrectRate;
        }

        public void setCurrentCorrectRate(int currentCorrectRate) {
            this.currentCorrectRate = currentCorrectRate;
        }
    }
}
