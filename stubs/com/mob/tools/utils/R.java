/*
 * Stand-in for the Mob tools resource helper (com.mob.tools, not served): the cache folder that
 * share images are written to.
 */
package com.mob.tools.utils;

import android.content.Context;

import java.io.File;

public final class R {
    private R() {
    }

    /** The folder (made if missing) under the app's cache directory. */
    public static String getCachePath(Context context, String folder) {
        File dir = new File(context.getCacheDir(), folder);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
