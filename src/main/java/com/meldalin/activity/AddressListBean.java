/*
 * Holds a list of address entries with plain getters and setters. Only the nested DataBean
 * implements Serializable, so a single entry can be passed in a Bundle or Intent extra, while the
 * outer wrapper cannot.
 */
package com.meldalin.activity;

import java.io.Serializable;
import java.util.List;

/**
 * 收货地址列表：isDefault 1 为默认地址；province/city/township 为地区编码，*Desc 为名称
 */
public class AddressListBean {

    /**
     * Stays null until setData is called.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Every field is an int or a String, so the whole entry serializes.
     */
    public static class DataBean implements Serializable {

        /**
         * Stays 0 when never set, as int fields do; isDefault behaves the same way.
         */
        private int id;
        private String recipients;
        private String phone;
        private String province;
        private String provinceDesc;
        private String city;
        private String cityDesc;
        private String township;
        private String townshipDesc;
        private String detailAddress;
        private int isDefault;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getRecipients() {
            return recipients;
        }

        public void setRecipients(String recipients) {
            this.recipients = recipients;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getProvinceDesc() {
            return provinceDesc;
        }

        public void setProvinceDesc(String provinceDesc) {
            this.provinceDesc = provinceDesc;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCityDesc() {
            return cityDesc;
        }

        public void setCityDesc(String cityDesc) {
            this.cityDesc = cityDesc;
        }

        public String getTownship() {
            return township;
        }

        public void setTownship(String township) {
            this.township = township;
        }

        public String getTownshipDesc() {
            return townshipDesc;
        }

        public void setTownshipDesc(String townshipDesc) {
            this.townshipDesc = townshipDesc;
        }

        public String getDetailAddress() {
            return detailAddress;
        }

        public void setDetailAddress(String detailAddress) {
            this.detailAddress = detailAddress;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }
    }
}
