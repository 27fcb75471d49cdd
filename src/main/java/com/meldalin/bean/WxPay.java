/*
 * Models a WeChat order reply: a status code and message as Strings, plus a nested record holding
 * the prepay id, partner id and key as Strings. Nothing here validates or combines them.
 */
package com.meldalin.bean;

/**
 * 微信下单的回复（buyWX.do）
 */
public class WxPay {

    private String extension;
    private String message;
    private DataBean data;

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each field stays null until set, so a caller should check all three before using them.
     */
    public static class DataBean {

        private String prepayid;
        private String partnerid;
        /**
         * Held as a plain String in memory. Nothing here masks it or clears it.
         */
        private String key;

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }
}
