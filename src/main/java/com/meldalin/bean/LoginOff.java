/*
 * Holds one public string field, off, with no methods.
 */
package com.meldalin.bean;

/**
 * 退出登录类
 */
public class LoginOff {
    public String off;
}
