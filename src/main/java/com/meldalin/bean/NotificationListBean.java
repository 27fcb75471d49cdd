/*
 * Wraps one page of system notices: a status string, then a data block with the list and a time
 * value. Each list item inherits every field of Noticebean.DataBean and adds its own time. Because
 * of this, any change to Noticebean.DataBean changes these items too.
 */
package com.meldalin.bean;

import java.util.List;

/**
 * 系统通知列表
 */
public class NotificationListBean {

    // 1 成功，11 未登录（调用方按文本比较）
    private String extension;
    /**
     * Null until set, so check it before reading the list.
     */
    private DataBean data;

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * long, so millisecond-sized values fit; 0 when absent.
         */
        private long beforeTime;
        /**
         * Null or empty when nothing was set; order is kept as set.
         */
        private List<ResultListBean> resultList;

        public long getBeforeTime() {
            return beforeTime;
        }

        public void setBeforeTime(long beforeTime) {
            this.beforeTime = beforeTime;
        }

        public List<ResultListBean> getResultList() {
            return resultList;
        }

        public void setResultList(List<ResultListBean> resultList) {
            this.resultList = resultList;
        }

        // 一条通知：Noticebean.DataBean 的字段，加上分页用的 time
        public static class ResultListBean extends Noticebean.DataBean {

            // 分页游标
            private long time;

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }
        }
    }
}
