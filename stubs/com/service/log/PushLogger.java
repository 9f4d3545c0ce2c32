/*
 * Stand-in for the push service's logger (com.service.log, not served): logs through android.util.Log.
 */
package com.service.log;

import android.util.Log;

public final class PushLogger {
    private PushLogger() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
