/*
 * Holds a video list result: an int success flag, two free-text fields and a list of DataBean
 * entries, each describing one video. Every accessor only reads or replaces its own field, so
 * objects are filled property by property in any order.
 */
package com.meldalin.bean;

import java.util.List;

/**
 * 视频列表bean
 */
public class VedioListBean {

    /**
     * Primitive, so it reads 0 until set, and that cannot be told apart from an explicit 0.
     */
    private int successFlag;
    private String message;
    private String extension;
    /**
     * Stored and returned as the same list reference; null until set, and distinct from an empty
     * list.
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
     * Returns the live list, so edits through it change this object's contents.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested entry type, creatable without an outer VedioListBean.
     */
    public static class DataBean {

        private int fieldId;
        private String fieldText;
        /**
         * Kept as text, unlike the int fieldId, so numeric comparison needs parsing by the caller.
         */
        private String vedioId;
        private String videoDesc;
        private String videoImg;
        /**
         * Int with no unit conversion or range check here.
         */
        private int videoTime;
        /**
         * Kept as a single String and never parsed here.
         */
        private String mqids;
        private String videoName;
        private String author;
        private String teacherPic;


        public int getFieldId() {
            return fieldId;
        }

        public void setFieldId(int fieldId) {
            this.fieldId = fieldId;
        }

        public String getFieldText() {
            return fieldText;
        }

        public void setFieldText(String fieldText) {
            this.fieldText = fieldText;
        }

        public String getVedioId() {
            return vedioId;
        }

        public void setVedioId(String vedioId) {
            this.vedioId = vedioId;
        }

        public String getVideoDesc() {
            return videoDesc;
        }

        public void setVideoDesc(String videoDesc) {
            this.videoDesc = videoDesc;
        }

        public String getVideoImg() {
            return videoImg;
        }

        public void setVideoImg(String videoImg) {
            this.videoImg = videoImg;
        }

        public int getVideoTime() {
            return videoTime;
        }

        public void setVideoTime(int videoTime) {
            this.videoTime = videoTime;
        }

        public String getMqids() {
            return mqids;
        }

        public void setMqids(String mqids) {
            this.mqids = mqids;
        }

        public String getVideoName() {
            return videoName;
        }

        public void setVideoName(String videoName) {
            this.videoName = videoName;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getTeacherPic() {
            return teacherPic;
        }

        public void setTeacherPic(String teacherPic) {
            this.teacherPic = teacherPic;
        }
    }
}
