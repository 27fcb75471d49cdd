/*
 * Holds five independent text inputs; each stays null until set, so an unfilled box reads as null,
 * not as an empty string.
 */
package com.meldalin.bean;

/**
 * 评估选项下五个输入框（组数、次数、步数等）填写的内容，与选项按下标一一对应
 */
public class EtBean {

    /**
     * Stored as text, so any count is parsed by the caller, e.g. "3" becomes 3.
     */
    private String et1;
    private String et2;
    private String et3;
    private String et4;
    private String et5;

    public String getEt1() {
        return et1;
    }

    public void setEt1(String et1) {
        this.et1 = et1;
    }

    public String getEt2() {
        return et2;
    }

    public void setEt2(String et2) {
        this.et2 = et2;
    }

    public String getEt3() {
        return et3;
    }

    public void setEt3(String et3) {
        this.et3 = et3;
    }

    public String getEt4() {
        return et4;
    }

    public void setEt4(String et4) {
        this.et4 = et4;
    }

    public String getEt5() {
        return et5;
    }

    public void setEt5(String et5) {
        this.et5 = et5;
    }
}
