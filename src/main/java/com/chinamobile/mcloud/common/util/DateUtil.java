/*
 * Turns cloud content times into display dates by cutting the first eight characters into year,
 * month and day.
 */
package com.chinamobile.mcloud.common.util;

/** Dates of the cloud's contents, whose times read "yyyyMMddHHmmss". */
public final class DateUtil {
    private DateUtil() {
    }

    /** The day of such a time as "yyyy-MM-dd"; "" for a time too short to hold one. */
    public static String displayDate(String time) {
        if (time == null || time.length() < 8) {
            return "";
        }
        // The characters are not checked to be digits, and everything after the eighth is dropped.
        return time.substring(0, 4) + "-" + time.substring(4, 6) + "-" + time.substring(6, 8);
    }
}
