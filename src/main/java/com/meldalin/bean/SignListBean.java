/*
 * Holds a list of sign-up rows, each an int id, a name, a phone string and an int status.
 */
package com.meldalin.bean;

import java.util.List;

/**
 * 某次培训的报名人员列表
 */
public class SignListBean {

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

        private int id;
        private String name;
        /**
         * phone is a string, so leading zeros and separators are kept as sent.
         */
        private String phone;
        /**
         * An int status that reads 0 when absent; no other values are defined in this class.
         */
        private int signUpStatus;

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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getSignUpStatus() {
            return signUpStatus;
        }

        public void setSignUpStatus(int signUpStatus) {
            this.signUpStatus = signUpStatus;
        }
    }
}
