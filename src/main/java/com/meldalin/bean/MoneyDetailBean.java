/*
 * Lists the sign-ups behind a training's income: one DataBean per person, with name, phone,
 * picture, time text, status and amount. data is a plain list, and a null list means none was set.
 */
package com.meldalin.bean;

import java.util.List;

/**
 * 培训报名的收支明细（PostfindUserTrain）
 */
public class MoneyDetailBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String headPicture;
        private String name;
        private String phone;
        private String createTimeStr;
        /**
         * Here signUpStatus is a String, while JoinTrainList keeps a field of the same name as an
         * int; the two cannot be assigned to each other without conversion.
         */
        private String signUpStatus;
        /**
         * A double, so adding many amounts picks up binary rounding; for example, 0.1 + 0.2 is
         * 0.30000000000000004.
         */
        private double signUpAmount;

        public String getHeadPicture() {
            return headPicture;
        }

        public void setHeadPicture(String headPicture) {
            this.headPicture = headPicture;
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

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public void setCreateTimeStr(String createTimeStr) {
            this.createTimeStr = createTimeStr;
        }

        public String getSignUpStatus() {
            return signUpStatus;
        }

        public void setSignUpStatus(String signUpStatus) {
            this.signUpStatus = signUpStatus;
        }

        public double getSignUpAmount() {
            return signUpAmount;
        }

        public void setSignUpAmount(double signUpAmount) {
            this.signUpAmount = signUpAmount;
        }
    }
}
