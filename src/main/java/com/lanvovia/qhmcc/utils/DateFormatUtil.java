/*
 * Formats epoch milliseconds in the device's default time zone, creating a new SimpleDateFormat
 * per call so no instance is shared between threads.
 */
package com.lanvovia.qhmcc.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtil {

    /** yyyy-MM-dd HH:mm */
    public static String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    /** 保存的时间（毫秒数）按 yyyy-MM-dd HH:mm 显示；其他格式原样返回 */
    public static String formatDate(String time) {
        // Only all-digit text is parsed, so "0" gives 1970-01-01 08:00 in UTC+8. Digits beyond the
        // long range throw NumberFormatException.
        return time != null && time.matches("\\d+") ? formatDate(Long.parseLong(time)) : time;
    }

    /** yyyyMM，查询月份的格式 */
    public static String formatMonth(long time) {
        return new SimpleDateFormat("yyyyMM", Locale.CHINA).format(new Date(time));
    }
}
