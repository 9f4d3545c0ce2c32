package cn.evledex.dm.util;

import android.util.Log;

/** DMSDK's log, written only in debug mode. */
public final class DMLog {
    private static boolean debug;

    private DMLog() {
    }

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static void d(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (debug) {
            Log.i(tag, msg);
        }
    }
}
