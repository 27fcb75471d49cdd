/*
 * Models the child-info lookup as a message, a text status and one record. The record holds the
 * child's name, a parent phone, a gender code, birthday text and home province, city and district
 * names. Read the status before trusting the record.
 */
package com.meldalin.bean;

/**
 * 儿童信息：extension 1 已填写（data 为记录），2 未填写
 * gender 1男 2女，birthDayInfo 如 "2015年06月01日"
 */
public class FindChildrenInfo {

    private String message;
    private String extension;
    /**
     * Null until set, so check it even when extension is "1".
     */
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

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

        private String name;
        private String matherPhone;
        /**
         * Stays 0 if never set, which is neither 1 nor 2, so any display mapping needs a fallback
         * for it.
         */
        private int gender;
        /**
         * Kept as formatted text, so getting a year, month or day means parsing it; e.g.
         * characters 0 to 4 of the example give "2015".
         */
        private String birthDayInfo;
        /**
         * Province, city and district are names, not ids, so they cannot be matched directly
         * against the ids in the region tree.
         */
        private String homeProvinceDesc;
        private String homeCityDesc;
        private String homeTownDesc;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMatherPhone() {
            return matherPhone;
        }

        public void setMatherPhone(String matherPhone) {
            this.matherPhone = matherPhone;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getBirthDayInfo() {
            return birthDayInfo;
        }

        public void setBirthDayInfo(String birthDayInfo) {
            this.birthDayInfo = birthDayInfo;
        }

        public String getHomeProvinceDesc() {
            return homeProvinceDesc;
        }

        public void setHomeProvinceDesc(String homeProvinceDesc) {
            this.homeProvinceDesc = homeProvinceDesc;
        }

        public String getHomeCityDesc() {
            return homeCityDesc;
        }

        public void setHomeCityDesc(String homeCityDesc) {
            this.homeCityDesc = homeCityDesc;
        }

        public String getHomeTownDesc() {
            return homeTownDesc;
        }

        public void setHomeTownDesc(String homeTownDesc) {
            this.homeTownDesc = homeTownDesc;
        }
    }
}
