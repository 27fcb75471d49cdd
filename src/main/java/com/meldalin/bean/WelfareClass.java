/*
 * Models a course list reply as a list of course entries. Each entry can sit directly in a
 * multi-item RecyclerView adapter from the BaseRecyclerViewAdapterHelper library.
 */
package com.meldalin.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * 云课堂“公益课程”列表（courseList.do）
 */
public class WelfareClass {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements MultiItemEntity {

        @Override
        public int getItemType() {
            // A constant type key, so every course entry reports 8 and the adapter maps them all
            // to the one layout registered for that key. Any other bean returning 8 in the same
            // adapter would share that layout.
            return 8;
        }

        private int id;
        private String name;
        private String imgUrl;
        /**
         * The duration is a preformatted String, shown as is rather than computed from a number.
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

        public String getVideoTimeLengthStr() {
            return videoTimeLengthStr;
        }

        public void setVideoTimeLengthStr(String videoTimeLengthStr) {
            this.videoTimeLengthStr = videoTimeLengthStr;
        }
    }
}
