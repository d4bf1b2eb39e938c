/*
 * Formats a date with a pattern in the device's locale. A new formatter is built on each call, so
 * no formatter is shared between threads.
 */
package com.garvalio.baseframe.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
