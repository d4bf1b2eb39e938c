/*
 * Reads and writes strings in the app-private preferences file named config. A missing key reads
 * as an empty string.
 */
package com.garvalio.baseframe.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 配置文件（SharedPreferences "config"）读写
 */
public class SPHelper {
    private static final String FILE_NAME = "config";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    public static void setString(Context context, String key, String value) {
        // apply writes to disk in the background, but a get made right afterwards already sees the
        // new value in memory.
        getPreferences(context).edit().putString(key, value).apply();
    }
}
