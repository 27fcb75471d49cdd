/*
 * Holds assessment records as a two-level list: each DataBean groups one scale's records in
 * assessArr. The grouping is the only structure here; nothing sorts, filters or links the two
 * levels. Each record's own type field starts out null and is filled only when a caller copies the
 * group's type into it.
 */
package com.meldalin.bean;

import java.util.List;

/**
 * 我的测评记录：按量表分组
 */
public class ScaleList {

    // 1 成功，11 未登录（调用方按文本比较）
    private String extension;
    /**
     * Null when absent, which a caller iterating the groups must check separately from an empty
     * list.
     */
    private List<DataBean> data;

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 一种量表：type 为 ABC、CARS、CHAT、MAS 之一
     */
    public static class DataBean {

        /**
         * type and typeName are separate strings, and nothing here stops them from disagreeing.
         */
        private String type;
        private String typeName;
        /**
         * Each group's list may be null or empty independently of the other groups.
         */
        private List<AssessArrBean> assessArr;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public List<AssessArrBean> getAssessArr() {
            return assessArr;
        }

        public void setAssessArr(List<AssessArrBean> assessArr) {
            this.assessArr = assessArr;
        }

        /**
         * 一次测评；type 由列表页从所属量表抄过来
         */
        public static class AssessArrBean {

            /**
             * assessId defaults to 0 when absent.
             */
            private int assessId;
            private String assessTime;
            /**
             * push and assessTime are plain strings, and nothing here parses them.
             */
            private String push;
            /**
             * Stays null after parsing until a caller sets it. For a group with type "CARS", each
             * record's type reads null until it is set to "CARS".
             */
            private String type;

            public int getAssessId() {
                return assessId;
            }

            public void setAssessId(int assessId) {
                this.assessId = assessId;
            }

            public String getAssessTime() {
                return assessTime;
            }

            public void setAssessTime(String assessTime) {
                this.assessTime = assessTime;
            }

            public String getPush() {
                return push;
            }

            public void setPush(String push) {
                this.push = push;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
