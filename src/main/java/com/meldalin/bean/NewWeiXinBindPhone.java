/*
 * Holds the reply to binding a phone number after a WeChat login: a status string and a message at
 * the top, and a nested account record with its token and profile fields. The outer object holds
 * one DataBean or none. data stays null unless its setter runs, so a reply without an account
 * makes getData() return null. Every field is a plain value stored through its setter, with no
 * checks or conversion.
 */
package com.meldalin.bean;

/**
 * 微信绑定手机号返回（手机号已有账号时带 data，为合并后要登录的账号）：extension 1 成功，11 登录失效
 */
public class NewWeiXinBindPhone {

    private String message;
    /**
     * Status is kept as text, so a check must compare strings: "1" matches, but the number 1 does
     * not, and a missing status stays null.
     */
    private String extension;
    /**
     * Null until set, so check it for null before reading any account field.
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

    /**
     * One account record. All fields start at null or 0 and are set one by one, so a partly filled
     * reply leaves every other field at those defaults.
     */
    public static class DataBean {

        private String id;
        private String userId;
        /**
         * Token of the account to log in as, kept exactly as received; nothing here parses it or
         * checks when it expires.
         */
        private String token;
        private String password;
        private String phone;
        private String nickname;
        private String name;
        /**
         * An absent sex reads 0, which cannot be told apart from a real 0.
         */
        private int sex;
        private String headPicture;
        private String signature;
        private String idPhoto;
        private String creatorUsername;
        private String identityCard;
        /**
         * int count, so a reply without it reads 0.
         */
        private int medalCount;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getHeadPicture() {
            return headPicture;
        }

        public void setHeadPicture(String headPicture) {
            this.headPicture = headPicture;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getIdPhoto() {
            return idPhoto;
        }

        public void setIdPhoto(String idPhoto) {
            this.idPhoto = idPhoto;
        }

        public String getCreatorUsername() {
            return creatorUsername;
        }

        public void setCreatorUsername(String creatorUsername) {
            this.creatorUsername = creatorUsername;
        }

        public String getIdentityCard() {
            return identityCard;
        }

        public void setIdentityCard(String identityCard) {
            this.identityCard = identityCard;
        }

        public int getMedalCount() {
            return medalCount;
        }

        public void setMedalCount(int medalCount) {
            this.medalCount = medalCount;
        }
    }
}
