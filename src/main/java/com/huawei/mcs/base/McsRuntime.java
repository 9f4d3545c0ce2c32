/*
 * Keeps one Android context for the MCS layer; getContext returns null until init has run, and
 * CacheDbUtil then finds nothing.
 */
package com.huawei.mcs.base;

import android.content.Context;

/** Holds the application context that the MCS layer works in. */
public final class McsRuntime {
    private static Context context;

    private McsRuntime() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }
}
