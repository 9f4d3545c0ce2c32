/*
 * Stand-in for an unidentified analytics SDK's event tracker (not served). Analytics is an outside
 * service that is not rebuilt: events are accepted and recorded nowhere.
 */
package analytics.event.core;

import android.content.Context;

public final class EventTracker {
    private EventTracker() {
    }

    public static void trackEvent(Context context, String event, String label, String type, int count) {
    }
}
