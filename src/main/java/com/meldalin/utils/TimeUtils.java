/*
 * Formats the current time and parses text in the pattern yyyy-MM-dd HH:mm:ss, both in the
 * device's default time zone.
 */
package com.meldalin.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimeUtils {

    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * 当前时间，格式 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentTime() {
        // A new SimpleDateFormat per call means no formatter instance is shared across threads.
        return new SimpleDateFormat(FORMAT, Locale.CHINA).format(new Date());
    }

    /**
     * yyyy-MM-dd HH:mm:ss 格式的时间转成毫秒数，解析失败为 0
     */
    public static long fromDateStringToLong(String inVal) {
        try {
            // A null input throws NullPointerException inside parse and, like unparsable text,
            // ends as 0; the default lenient formatter also accepts out-of-range fields and
            // trailing text.
            return new SimpleDateFormat(FORMAT, Locale.CHINA).parse(inVal).getTime();
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
