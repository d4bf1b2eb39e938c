package com.garvalio.baseframe.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers for org.json that accept null. Parsing returns null instead of throwing, and reading
 * from a null object gives 0 or an empty string.
 */
public class JSONTools {

    /**
     * 解析 JSON 对象文本，不是 JSON 对象时返回 null
     */
    public static JSONObject parseJSON(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    public static int getInt(JSONObject obj, String key) {
        if (obj == null) {
            return 0;
        }
        // A missing key, or a value that cannot be read as a number, gives 0, so a real 0 cannot
        // be told apart from an absent field.
        return obj.optInt(key, 0);
    }

    /**
     * 取字段的文本：对象或数组返回其 JSON 文本，缺失或 null 返回 ""
     */
    public static String getString(JSONObject obj, String key) {
        if (obj == null) {
            return "";
        }
        Object value = obj.opt(key);
        if (value == null || value == JSONObject.NULL) {
            return "";
        }
        // Numbers and booleans come back as text; for example, 5 gives "5".
        return value.toString();
    }
}
