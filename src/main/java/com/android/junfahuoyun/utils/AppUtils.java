/*
 * Reads the app's version name through the package manager.
 */
package com.android.junfahuoyun.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    /**
     * 当前应用的版本名，取不到时返回 ""
     */
    public static String getAppVersionName() {
        // Utils.init must have run first; otherwise the context is null and this call throws a
        // NullPointerException.
        Context context = Utils.getContext();
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
