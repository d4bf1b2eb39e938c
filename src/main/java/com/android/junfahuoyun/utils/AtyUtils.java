/*
 * Opens the dialer with a number filled in.
 */
package com.android.junfahuoyun.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AtyUtils {

    /**
     * 打开拨号界面并填入号码
     */
    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL only shows the number and needs no call permission; no new-task flag is
        // added, so context should be an Activity.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }
}
