/*
 * Stand-in for the Huawei TEP utils logger (com.huawei.tep.utils.Logger), a vendor library that no
 * registry serves. It writes through android.util.Log, at or above the level given to initLogger.
 */
package com.huawei.tep.utils;

import android.util.Log;

public final class Logger {
    private static int level = Log.VERBOSE;
    private static boolean enabled = true;

    private Logger() {
    }

    /** level: the lowest android.util.Log priority written; path: the SDK's log file, unused here. */
    public static void initLogger(int level, boolean enable, String path) {
        Logger.level = level;
        Logger.enabled = enable;
    }

    public static void d(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        write(Log.INFO, tag, msg);
    }

    public static void w(String tag, String msg) {
        write(Log.WARN, tag, msg);
    }

    public static void e(String tag, String msg) {
        write(Log.ERROR, tag, msg);
    }

    private static void write(int priority, String tag, String msg) {
        if (enabled && priority >= level) {
            Log.println(priority, tag, String.valueOf(msg));
        }
    }
}
