/*
 * Stand-in for the Huawei TEP utils string helper (library not served).
 */
package com.huawei.tep.utils;

public final class StringUtil {
    private StringUtil() {
    }

    /** True for null and "". */
    public static boolean isNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
