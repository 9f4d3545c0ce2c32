/*
 * Sends the SDK's log lines to Logcat, mapping trace to the verbose level.
 */
package com.cmcc.aoe.log;

import android.util.Log;

/**
 * The AOE SDK's log: Logcat at debug, info and verbose (trace) level.
 */
public final class AOELog {
    private AOELog() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    /**
     * Verbose is Logcat's lowest level, below debug.
     */
    public static void trace(String tag, String msg) {
        Log.v(tag, msg);
    }
}
