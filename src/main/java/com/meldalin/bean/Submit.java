/*
 * Holds a creation reply: a string status code, a message string and a DataBean with one group id
 * string.
 */
package com.meldalin.bean;

/**
 * 创建圈子的提交结果
 */
public class Submit {

    // 1 成功，11 未登录（调用方按文本比较）
    private String extension;
    private String message;
    /**
     * Null when absent, so getData().getEasemobGroupId() needs a check first; the message field is
     * independent of both.
     */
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
     * 新圈子的环信群组 id
     */
    public static class DataBean {

        private String easemobGroupId;

        public String getEasemobGroupId() {
            return easemobGroupId;
        }

        public void setEasemobGroupId(String easemobGroupId) {
            this.easemobGroupId = easemobGroupId;
        }
    }
}
