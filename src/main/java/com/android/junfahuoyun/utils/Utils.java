/*
 * Holds the application context in a static field.
 */
package com.android.junfahuoyun.utils;

import android.app.Application;
import android.content.Context;

/**
 * 保存应用的 Context，供工具类使用
 */
public class Utils {
    private static Context sContext;

    public static void init(Application application) {
        // The application context is stored, not an activity, so no screen is kept alive;
        // getContext returns null until this runs.
        sContext = application.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
