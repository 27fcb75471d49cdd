/*
 * Carries one event payload in one of several fixed shapes. Each constructor fills only its own
 * fields: a msg (optionally with the collection flag or arg2), or a code with one to eight string
 * arguments, or a code with a list of item. Every field the chosen constructor skips stays null,
 * or false for collection. There are no setters, so a receiver reads the getters that match the
 * constructor the sender used.
 */
package com.meldalin.bean;

import java.util.List;

/**
 * EventBus事件
 * 只带消息的事件用msg区分（getMsg），带参数的事件用code区分（getCode），参数为arg1~arg8
 */
public class FirstEvent {

    private String msg;
    private String code;
    //是否收藏
    private boolean collection;
    private String arg1;
    private String arg2;
    private String arg3;
    private String arg4;
    private String arg5;
    private String arg6;
    private String arg7;
    private String arg8;
    //选择的成员
    private List<item> item;

    /**
     * Only msg is set here, so getCode, every getArgN and getItem return null and isCollection
     * returns false.
     */
    public FirstEvent(String msg) {
        this.msg = msg;
    }

    public FirstEvent(String msg, boolean collection) {
        this.msg = msg;
        this.collection = collection;
    }

    /**
     * The two strings go to msg and arg2, not code and arg1. For example, new FirstEvent("a", "b")
     * gives getMsg() "a" and getArg2() "b", while getCode() and getArg1() are null. A bare null
     * second argument matches both this and the list overload, so it will not compile without a
     * cast.
     */
    public FirstEvent(String msg, String arg2) {
        this.msg = msg;
        this.arg2 = arg2;
    }

    /**
     * The list reference is stored as given, so getItem returns the sender's own list and changes
     * made on either side are seen by both.
     */
    public FirstEvent(String code, List<item> item) {
        this.code = code;
        this.item = item;
    }

    public FirstEvent(String code, String arg1, String arg2) {
        this.code = code;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    public FirstEvent(String code, String arg1, String arg2, String arg3) {
        this.code = code;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    public FirstEvent(String code, String arg1, String arg2, String arg3, String arg4) {
        this.code = code;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    public FirstEvent(String code, String arg1, String arg2, String arg3, String arg4, String arg5) {
        this.code = code;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
    }

    /**
     * Only this constructor sets arg6 to arg8, so any event that needs one of them must pass all
     * eight arguments, using null for unused ones.
     */
    public FirstEvent(String code, String arg1, String arg2, String arg3, String arg4, String arg5,
                      String arg6, String arg7, String arg8) {
        this.code = code;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.arg7 = arg7;
        this.arg8 = arg8;
    }

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    public boolean isCollection() {
        return collection;
    }

    public String getArg1() {
        return arg1;
    }

    public String getArg2() {
        return arg2;
    }

    public String getArg3() {
        return arg3;
    }

    public String getArg4() {
        return arg4;
    }

    public String getArg5() {
        return arg5;
    }

    public String getArg6() {
        return arg6;
    }

    public String getArg7() {
        return arg7;
    }

    public String getArg8() {
        return arg8;
    }

    public List<item> getItem() {
        return item;
    }
}
