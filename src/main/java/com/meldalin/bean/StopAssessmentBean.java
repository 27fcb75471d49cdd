/*
 * Holds the finishing reply as one DataBean with two strings. It matches the shape of
 * ReportListBean.DataBean, but the two are unrelated types, so a value of one cannot be passed
 * where the other is expected.
 */
package com.meldalin.bean;

/**
 * 结束评估返回：date 与 childrenName 用来打开这次的评估报告
 */
public class StopAssessmentBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String date;
        private String childrenName;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getChildrenName() {
            return childrenName;
        }

        public void setChildrenName(String childrenName) {
            this.childrenName = childrenName;
        }
    }
}
