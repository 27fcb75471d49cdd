package com.meldalin.jpush.receiver;

/**
 * 推送的别名/标签操作帮助类
 * 设置别名由页面直接调用JPushInterface.setAliasAndTags完成，这里只提供操作数据的TagAliasBean
 */
public class TagAliasOperatorHelper {

    /**
     * 一次别名/标签操作的数据
     */
    public static class TagAliasBean {
    }
}
