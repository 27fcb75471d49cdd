/*
 * Public code and msg fields sit beside data, with no accessors.
 */
package com.meldalin.bean;

import java.io.Serializable;

/**
 * 自定义的返回数据实体，data的类型由泛型指定
 */
public class LzyResponse<T> implements Serializable {

    public int code;
    public String msg;
    public T data;
}
