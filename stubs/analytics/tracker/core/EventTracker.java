/*
 * Stand-in for an unidentified analytics SDK's page tracker (not served). Analytics is an outside
 * service that is not rebuilt: page visits are accepted and recorded nowhere.
 */
package analytics.tracker.core;

import android.app.Activity;

public final class EventTracker {
    private EventTracker() {
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }
}
