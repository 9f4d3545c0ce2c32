/*
 * Reports whether the device has an active, connected network, asking the system
 * ConnectivityManager through the application context that init stores. Before init, or when the
 * service is missing, isConnected answers true, so callers go on rather than stop on an unknown
 * state.
 */
package com.chinamobile.mcloud.common.module.netstate;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Tells whether the phone has a network, for the transfers to fail at once without one. */
public final class NetCompat {
    private static Context appContext;

    private NetCompat() {
    }

    public static void init(Context context) {
        // The application context is kept so this static field never holds an activity.
        appContext = context.getApplicationContext();
    }

    /** True when connected, and when it cannot be told. */
    public static boolean isConnected() {
        if (appContext == null) {
            return true;
        }
        ConnectivityManager manager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return true;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null active network counts as disconnected.
        return info != null && info.isConnected();
    }
}
