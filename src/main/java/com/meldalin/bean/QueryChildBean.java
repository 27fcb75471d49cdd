/*
 * Holds the assessment info reply: a data block with the question total, days left, the assessment
 * state and a list of category texts. couldAssessment decides how to read days, which carries
 * meaning only when the state is 0. There is no status field, so this class alone cannot tell a
 * failed reply from an empty one.
 */
package com.meldalin.bean;

import java.util.List;

/**
 * 评估说明：total 题目总数，category 评估分类，couldAssessment 0 未到评估时间（days 为剩余天数）、1 可新评估、2 继续评估
 */
public class QueryChildBean {

    /**
     * Null until set, so check it before reading.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int total;
        /**
         * For example, couldAssessment 0 with days 3 means three days remain before the next
         * assessment. days reads 0 when absent.
         */
        private int days;
        /**
         * An absent value also reads 0, which looks the same as not yet due.
         */
        private int couldAssessment;
        /**
         * Category texts in the order set; null or empty when there are none.
         */
        private List<CategoryBean> category;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public int getCouldAssessment() {
            return couldAssessment;
        }

        public void setCouldAssessment(int couldAssessment) {
            this.couldAssessment = couldAssessment;
        }

        public List<CategoryBean> getCategory() {
            return category;
        }

        public void setCategory(List<CategoryBean> category) {
            this.category = category;
        }

        public static class CategoryBean {

            private String text;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
    }
}
