/*
 * Checks phone numbers: the result is true only for a whole string of eleven digits starting with
 * 1, and null gives false.
 */
package com.garvalio.baseframe.utils;

public class StringUtil {

    /**
     * 是否为大陆手机号：1 开头的 11 位数字
     */
    public static boolean isPhoneNo(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }
}
