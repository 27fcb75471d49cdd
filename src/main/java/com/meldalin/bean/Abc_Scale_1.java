/*
 * Holds a list of DataBean entries. Each entry carries a question number and title as strings,
 * plus a list of option strings; the class has only getters and setters, with no validation.
 */
package com.meldalin.bean;

import java.util.List;

public class Abc_Scale_1 {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String queNumber;
        private String queTitle;
        /**
         * Declared as a List of strings, so a JSON mapper fills it from an array of strings, not
         * from an object.
         */
        private List<String> chooseMap;

        public String getQueNumber() {
            return queNumber;
        }

        public void setQueNumber(String queNumber) {
            this.queNumber = queNumber;
        }

        public String getQueTitle() {
            return queTitle;
        }

        public void setQueTitle(String queTitle) {
            this.queTitle = queTitle;
        }

        public List<String> getChooseMap() {
            return chooseMap;
        }

        public void setChooseMap(List<String> chooseMap) {
            this.chooseMap = chooseMap;
        }
    }
}
