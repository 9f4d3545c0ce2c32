/*
 * Stand-in for the Huawei TEP utils logger (library not served): logs through android.util.Log at
 * or above the level set by initLogger (android.util.Log levels, 2 = VERBOSE .. 6 = ERROR).
 */
package com.huawei.tep.utils;

import android.util.Log;

public final class Logger {
    private static int level = Log.VERBOSE;
    private static boolean enabled = true;

    private Logger() {
    }

    /** The log file path is not used: everything goes to the system log. */
    public static void initLogger(int minLevel, boolean enable, String logFilePath) {
        level = minLevel;
        enabled = enable;
    }

    public static void d(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        log(Log.INFO, tag, msg);
    }

    public static void w(String tag, String msg) {
        log(Log.WARN, tag, msg);
    }

    public static void e(String tag, String msg) {
        log(Log.ERROR, tag, msg);
    }

    private static void log(int priority, String tag, String msg) {
        if (enabled && priority >= level) {
            Log.println(priority, String.valueOf(tag), String.valueOf(msg));
        }
    }
}
