/*
 * Stand-in for the "trace probe" analytics SDK (not served). Analytics is an outside service that
 * is not rebuilt: the configuration and page visits are accepted and sent nowhere.
 */
package trace.probe.sdk;

import android.app.Activity;

import org.json.JSONObject;

public final class EventTracker {
    private EventTracker() {
    }

    public static void configure(JSONObject config) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }
}
