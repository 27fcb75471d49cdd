/*
 * Static checks on user-entered strings (mobile numbers, e-mail addresses, nicknames and identity
 * numbers), each returning false for null. An identity number is matched by shape first. Then
 * isDate checks its embedded birth date, and an 18-digit number must also end in the weighted
 * check character.
 */
package com.meldalin.utils;

import java.util.regex.Pattern;

/**
 * 输入校验：手机号、邮箱、身份证号、昵称
 */
public class Validator {

    // 大陆手机号：11 位，1 开头，第二位 3-9
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9\\-]+(\\.[A-Za-z0-9\\-]+)*\\.[A-Za-z]{2,}$");
    // 昵称：汉字、大小写字母和数字
    private static final Pattern NICKNAME = Pattern.compile("^[\\u4e00-\\u9fa5a-zA-Z0-9]*$");
    private static final Pattern ID_15 = Pattern.compile("^\\d{15}$");
    private static final Pattern ID_18 = Pattern.compile("^\\d{17}[0-9Xx]$");

    // 18 位身份证前 17 位的加权因子与校验码（GB 11643）
    private static final int[] WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean isEmail(String email) {
        // The address is trimmed before matching, so surrounding spaces still pass, while the
        // mobile number above is matched exactly as given.
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    /**
     * 昵称是否只含汉字、字母和数字（空串也算，由调用处另判是否为空）
     */
    public static boolean isChinese(String str) {
        return str != null && NICKNAME.matcher(str).matches();
    }

    /**
     * 身份证号：18 位（校验最后一位）或 15 位老号码
     */
    public static boolean isIDCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        String id = idCard.trim();
        if (ID_15.matcher(id).matches()) {
            // A 15-digit number holds a two-digit year at positions 6 to 11, so "19" is prefixed:
            // digits 850312 become 19850312. No check character is tested for this form.
            return isDate("19" + id.substring(6, 12));
        }
        // The short-circuit means substring and isDate's parseInt calls only ever see a string
        // that already matched the digit pattern.
        if (!ID_18.matcher(id).matches() || !isDate(id.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHT[i];
        }
        // The weighted sum of the first 17 digits, mod 11, indexes CHECK. For example, a sum of
        // 200 gives 200 % 11 = 2, so the last character must be X or x.
        return Character.toUpperCase(id.charAt(17)) == CHECK[sum % 11];
    }

    // yyyyMMdd 是否为有效日期
    private static boolean isDate(String yyyyMMdd) {
        int year = Integer.parseInt(yyyyMMdd.substring(0, 4));
        int month = Integer.parseInt(yyyyMMdd.substring(4, 6));
        int day = Integer.parseInt(yyyyMMdd.substring(6, 8));
        // Years before 1900 are rejected, and there is no upper bound on the year.
        if (year < 1900 || month < 1 || month > 12 || day < 1) {
            return false;
        }
        int[] days = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        boolean leap = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
        // February gets 29 days only in leap years: 2000 is leap (divisible by 400), 1900 is not
        // (divisible by 100 only).
        int max = (month == 2 && leap) ? 29 : days[month - 1];
        return day <= max;
    }
}
