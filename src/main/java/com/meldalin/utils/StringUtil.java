/*
 * trim strips every character up to U+0020, so tabs and newlines alone count as empty.
 */
package com.meldalin.utils;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * null、空串或只有空白时为 true
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
