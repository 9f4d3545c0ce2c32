/*
 * Stand-in for the Huawei TEP utils string helper (com.huawei.tep.utils.StringUtil), a vendor
 * library that no registry serves.
 */
package com.huawei.tep.utils;

public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
