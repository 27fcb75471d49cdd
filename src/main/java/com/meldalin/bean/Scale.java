/*
 * Holds the scale home response: a string status code plus one DataBean holding four int ids, one
 * per scale.
 */
package com.meldalin.bean;

/**
 * 量表首页：四种量表各自最近一次测评的 id，0 表示还没测过
 */
public class Scale {

    // 1 成功，11 未登录（调用方按文本比较）
    private String extension;
    /**
     * Null when absent, so check it before reading any of the four ids.
     */
    private DataBean data;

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

    /**
     * abc、cars、chat、mas 为最近一次测评 id
     */
    public static class DataBean {

        /**
         * Each int reads 0 when its field is absent. That matches the not-yet-assessed value, so
         * an omitted field and an untested scale look the same to callers.
         */
        private int abc;
        private int cars;
        private int chat;
        private int mas;

        public int getAbc() {
            return abc;
        }

        public void setAbc(int abc) {
            this.abc = abc;
        }

        public int getCars() {
            return cars;
        }

        public void setCars(int cars) {
            this.cars = cars;
        }

        public int getChat() {
            return chat;
        }

        public void setChat(int chat) {
            this.chat = chat;
        }

        public int getMas() {
            return mas;
        }

        public void setMas(int mas) {
            this.mas = mas;
        }
    }
}
