/*
 * Wraps a validation reply made of a message and status code as Strings, plus a nested record
 * holding an id, a stored password value and a version number. Both classes implement Serializable
 * so the whole object graph can be written out and restored together.
 */
package com.meldalin.bean;

import java.io.Serializable;

/**
 * 校验用户信息（validUserInfo.do）及发送注册验证码的返回：extension 1 成功，4 手机号已注册（data 为该账号），5 未注册
 * 找回密码时整个对象放进 Bundle 传给下一页，所以可序列化
 */
public class ValidUserInfo implements Serializable {

    private String message;
    private String extension;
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

    /**
     * This class must stay Serializable too. Writing the outer object also writes this field, and
     * a type here that is not serializable would throw NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String oldPassword;
        /**
         * Defaults to 0 if never set, the same as a stored version of 0.
         */
        private int versionNum;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOldPassword() {
            return oldPassword;
        }

        public void setOldPassword(String oldPassword) {
            this.oldPassword = oldPassword;
        }

        public int getVersionNum() {
            return versionNum;
        }

        public void setVersionNum(int versionNum) {
            this.versionNum = versionNum;
        }
    }
}
