/*
 * Holds a status code, a message and a list of data entries, each carrying its own list of videos.
 * Two nested types implement MultiItemEntity from BaseRecyclerViewAdapterHelper. A multi-type
 * adapter can therefore mix heading rows and video rows in one list and choose a layout from
 * getItemType.
 */
package com.meldalin.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * 云课堂“父母营”课程列表（courseList.do）
 */
public class CourseBean {

    private String extension;
    private String message;
    /**
     * Each entry carries its own video list; flattening the entries, with headings, into one
     * adapter list is left to the caller.
     */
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

    public static class DataBean {

        /**
         * Null until set, so check it before iterating.
         */
        private List<VideoListBean> videoList;

        public List<VideoListBean> getVideoList() {
            return videoList;
        }

        public void setVideoList(List<VideoListBean> videoList) {
            this.videoList = videoList;
        }

        /**
         * A heading row with two lines of text. DataBean has no field of this type, so instances
         * come from code that builds and fills them rather than from the response shape.
         */
        public static class title implements MultiItemEntity {

            /**
             * Returns 5, which must differ from VideoListBean's 6 so the adapter can map the two
             * row kinds to different layouts.
             */
            @Override
            public int getItemType() {
                return 5;
            }

            private String t1;
            private String t2;

            public String getT1() {
                return t1;
            }

            public void setT1(String t1) {
                this.t1 = t1;
            }

            public String getT2() {
                return t2;
            }

            public void setT2(String t2) {
                this.t2 = t2;
            }
        }

        public static class VideoListBean implements MultiItemEntity {

            /**
             * Returns 6; any layout bound to type 6 in the adapter has to change along with this
             * value.
             */
            @Override
            public int getItemType() {
                return 6;
            }

            private int id;
            private String name;
            private String imgUrl;
            private String introduction;
            /**
             * Stored as text; no duration parsing happens here.
             */
            private String time;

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

            public String getIntroduction() {
                return introduction;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
