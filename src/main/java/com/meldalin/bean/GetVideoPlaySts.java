/*
 * Holds a result whose DataBean carries four Strings: an expiration value, an access key id, an
 * access key secret and a security token. These sit beside the successFlag, message and extension
 * fields of the outer class. Every field is set and read through plain accessors with no checks,
 * and any field never set stays null or 0.
 */
package com.meldalin.bean;

public class GetVideoPlaySts {

    private DataBean data;
    private int successFlag;
    private String message;
    private String extension;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getSuccessFlag() {
        return successFlag;
    }

    public void setSuccessFlag(int successFlag) {
        this.successFlag = successFlag;
    }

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

    public static class DataBean {

        /**
         * These field names start with a capital letter, unlike the other beans, so a mapper that
         * matches keys to field names by exact case would need keys with the same capitals.
         * Expiration is a String, so any time comparison needs parsing by the caller.
         */
        private String Expiration;
        private String AccessKeyId;
        private String AccessKeySecret;
        private String SecurityToken;

        public String getExpiration() {
            return Expiration;
        }

        public void setExpiration(String Expiration) {
            this.Expiration = Expiration;
        }

        public String getAccessKeyId() {
            return AccessKeyId;
        }

        public void setAccessKeyId(String AccessKeyId) {
            this.AccessKeyId = AccessKeyId;
        }

        public String getAccessKeySecret() {
            return AccessKeySecret;
        }

        public void setAccessKeySecret(String AccessKeySecret) {
            this.AccessKeySecret = AccessKeySecret;
        }

        public String getSecurityToken() {
            return SecurityToken;
        }

        public void setSecurityToken(String SecurityToken) {
            this.SecurityToken = SecurityToken;
        }
    }
}
