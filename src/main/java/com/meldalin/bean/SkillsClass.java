/*
 * Holds a course list whose rows also act as adapter items through the MultiItemEntity interface
 * of the BaseRecyclerViewAdapterHelper library.
 */
package com.meldalin.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * 云课堂“技能提升”课程列表（courseList.do）
 */
public class SkillsClass {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements MultiItemEntity {

        /**
         * Returns the same constant for every row, so a multi-item adapter from that library gives
         * all rows of this class one view type. The number must match the type under which the
         * adapter registers their layout.
         */
        @Override
        public int getItemType() {
            return 7;
        }

        private int id;
        private String name;
        private String imgUrl;
        /**
         * realFee is a double and reads 0.0 when missing. Sums such as 0.1 + 0.2 give
         * 0.30000000000000004, so totals need rounding before display.
         */
        private double realFee;
        /**
         * The length arrives as text rather than a number, so no arithmetic is done on it here.
         */
        private String videoTimeLengthStr;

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

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public double getRealFee() {
            return realFee;
        }

        public void setRealFee(double realFee) {
            this.realFee = realFee;
        }

        public String getVideoTimeLengthStr() {
            return videoTimeLengthStr;
        }

        public void setVideoTimeLengthStr(String videoTimeLengthStr) {
            this.videoTimeLengthStr = videoTimeLengthStr;
        }
    }
}
