/*
 * Declares only an empty nested DataBean with no fields or methods.
 */
package com.meldalin.bean;

/**
 * 精华正文的分段（详情页只声明了列表，未解析）
 */
public class EssenceTextBean {

    public static class DataBean {
    }
}
