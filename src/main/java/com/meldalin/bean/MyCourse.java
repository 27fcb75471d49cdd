/*
 * Holds the my-courses reply: extension and message as status text, and a list of DataBean rows.
 * Each row implements the adapter library's MultiItemEntity, so it can be given straight to a
 * multi-type list adapter.
 */
package com.meldalin.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * 我的课程（user/center/myCourse.do）
 */
public class MyCourse {

    private String extension;
    private String message;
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements MultiItemEntity {

        /**
         * Always returns 0, so every course row maps to the same item type; giving some rows
         * another layout means returning a different value here and registering that type with the
         * adapter.
         */
        @Override
        public int getItemType() {
            return 0;
        }

        private int courseId;
        private String courseName;
        private String courseImg;
        private int type;
        /**
         * An int flag, not a boolean; an unset value reads 0.
         */
        private int isFinish;
        /**
         * Kept as a String, unlike MyLevelBean's double, so it must be parsed before any
         * arithmetic; its format is whatever the reply sends.
         */
        private String percent;
        /**
         * The element type is Object, so entries need a cast or a check before use; nothing here
         * says what they are.
         */
        private List<Object> notPassVideoList;

        public int getCourseId() {
            return courseId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getCourseImg() {
            return courseImg;
        }

        public void setCourseImg(String courseImg) {
            this.courseImg = courseImg;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getIsFinish() {
            return isFinish;
        }

        public void setIsFinish(int isFinish) {
            this.isFinish = isFinish;
        }

        public String getPercent() {
            return percent;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }

        public List<Object> getNotPassVideoList() {
            return notPassVideoList;
        }

        public void setNotPassVideoList(List<Object> notPassVideoList) {
            this.notPassVideoList = notPassVideoList;
        }
    }
}
