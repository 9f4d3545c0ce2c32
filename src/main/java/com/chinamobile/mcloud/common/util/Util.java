/*
 * Formats disk sizes and reads the screen size for the SDK's screens.
 */
package com.chinamobile.mcloud.common.util;

import android.app.Activity;
import android.util.DisplayMetrics;

import java.util.Locale;

/** Display helpers of the SDK's screens. */
public final class Util {
    private Util() {
    }

    /** A disk size in MB as text: "512M", "1.50G", "2.00T". */
    public static String convertDiskSize(int sizeMB) {
        // Below 1024 MB the size stays whole megabytes. 1536 gives 1536 / 1024 = 1.50G, and from
        // 1048576 on it is divided by 1024 twice, so 2097152 gives 2.00T.
        if (sizeMB < 1024) {
            return sizeMB + "M";
        } else if (sizeMB < 1024 * 1024) {
            // Locale.US keeps a point as the decimal mark whatever the phone's language is.
            return String.format(Locale.US, "%.2fG", sizeMB / 1024f);
        }
        return String.format(Locale.US, "%.2fT", sizeMB / (1024f * 1024f));
    }

    /** {width, height} of the screen in pixels. */
    public static int[] getScreenSize(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return new int[] {metrics.widthPixels, metrics.heightPixels};
    }
}
