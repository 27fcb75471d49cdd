package com.meldalin.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Json 取值
 */
public class JsonHelper {

    /**
     * 取 json 对象里某个 key 的值（如 "extension"、"message"、"data"）；
     * 值为对象或数组时返回其 json 文本；没有该 key 或 json 无法解析时返回 null
     */
    public static String getStateCode(String json, String key) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = JSON.parseObject(json);
            return object == null ? null : object.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
