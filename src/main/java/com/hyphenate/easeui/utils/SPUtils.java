/*
 * Stores and reads single values in a SharedPreferences file, which is "share_data" unless another
 * name is passed. put picks the editor method from the value's runtime type; anything that is not
 * an Integer, Boolean, Float or Long is written as its toString() text. get returns the stored
 * value when it already has the default's type. Otherwise it converts the value's text form to
 * that type, and it returns the default when the key is absent or the text does not parse. remove
 * and clear act only on the default file.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取：按默认值的类型存取 String、Integer、Boolean、Float、Long
 */
public class SPUtils {

    // 默认的文件名（登录信息等）
    public static final String FILE_NAME = "share_data";

    public static void put(Context context, String key, Object object) {
        put(context, key, object, FILE_NAME);
    }

    public static void put(Context context, String key, Object object, String fileName) {
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // A null value is passed as a null string, which SharedPreferences treats as removing
            // the key.
            editor.putString(key, object == null ? null : object.toString());
        }
        // apply commits in the background and returns at once; a get made afterwards already sees
        // the new value in memory.
        editor.apply();
    }

    /**
     * 取值，返回类型与 defaultObject 相同；没有存过时返回 defaultObject
     */
    public static Object get(Context context, String key, Object defaultObject) {
        return get(context, key, defaultObject, FILE_NAME);
    }

    public static Object get(Context context, String key, Object defaultObject, String fileName) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // A missing key returns the default, even when that default is null.
        if (!sp.contains(key)) {
            return defaultObject;
        }
        Object value = sp.getAll().get(key);
        // With a null default there is no type to convert to, so the stored value comes back
        // as-is.
        if (defaultObject == null || defaultObject.getClass().isInstance(value)) {
            return value;
        }
        // 存的类型与默认值不同时，按默认值的类型转换
        String text = String.valueOf(value);
        try {
            if (defaultObject instanceof String) {
                return text;
            } else if (defaultObject instanceof Integer) {
                return Integer.valueOf(text);
            } else if (defaultObject instanceof Boolean) {
                return Boolean.valueOf(text);
            } else if (defaultObject instanceof Float) {
                return Float.valueOf(text);
            } else if (defaultObject instanceof Long) {
                return Long.valueOf(text);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Also reached when a value exists but the default's type is none of the five handled, for
        // example a Double.
        return defaultObject;
    }

    public static void remove(Context context, String key) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().remove(key).apply();
    }

    public static void clear(Context context) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
