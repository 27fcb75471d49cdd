/*
 * Wraps one share link string inside a DataBean. Both data and url stay null when absent, so check
 * data before reading getUrl().
 */
package com.meldalin.bean;

/**
 * 炫耀成绩的分享链接（answerGame/parakRecord.do）
 */
public class ShareResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
