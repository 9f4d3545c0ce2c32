/*
 * Stand-in for com.service.log.PushLogger, the push service's logger (no artifact is served): it
 * writes to Logcat.
 */
package com.service.log;

import android.util.Log;

public final class PushLogger {
    private PushLogger() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
