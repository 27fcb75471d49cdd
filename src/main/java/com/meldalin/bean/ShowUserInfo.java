/*
 * Holds a user profile reply with the status code and profile fields all at one level, so no
 * nested data object needs a null check. Strings stay null when absent. sex is an int that reads 0
 * when absent, a value outside the two codes in the class comment, so callers branching on 1 and 2
 * need a fallback for 0.
 */
package com.meldalin.bean;

/**
 * 用户信息（showUserInfo.do）：字段与 extension 同级；extension 1 成功，11 登录失效
 * sex 1男 2女
 */
public class ShowUserInfo {

    private String message;
    private String extension;
    private String phone;
    private int sex;
    private String nickname;
    private String headPicture;
    private String signature;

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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
}
