/*
 * Holds an assessment report list as DataBean entries, each a pair of strings with no logic of its
 * own.
 */
package com.meldalin.bean;

import java.util.List;

/**
 * 评估报告列表：每项的 date 与 childrenName 用来打开报告详情
 */
public class ReportListBean {

    /**
     * Null when absent, which is distinct from an empty list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * date and childrenName are used together, so an entry with either left null is
         * incomplete.
         */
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
