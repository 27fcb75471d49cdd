/*
 * Holds a hospital filter reply: an extension status string and a list of hospitals, each with an
 * int id, a name, province text and a level text. The list is null until set, and id reads 0 when
 * absent, so a missing id cannot be told apart from a real 0.
 */
package com.meldalin.bean;

import java.util.List;

/**
 * 医院筛选的列表
 */
public class HosScreen {

    // 1 成功，11 未登录（调用方按文本比较）
    private String extension;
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
     * 一家医院
     */
    public static class DataBean {

        private int id;
        private String name;
        /**
         * provinceDesc and lev are free text, and nothing here limits them to a fixed set of
         * values.
         */
        private String provinceDesc;
        // 医院等级，如 三甲
        private String lev;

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

        public String getProvinceDesc() {
            return provinceDesc;
        }

        public void setProvinceDesc(String provinceDesc) {
            this.provinceDesc = provinceDesc;
        }

        public String getLev() {
            return lev;
        }

        public void setLev(String lev) {
            this.lev = lev;
        }
    }
}
