/*
 * Sorts the currently active connection, as reported by ConnectivityManager's NetworkInfo, into
 * one of four labels.
 */
package com.lanvovia.qhmcc.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The kind of the active network, as the login request's device info reports it.
 */
public class NetWorkUtils {
    /** "WIFI", "MOBILE", "OTHER", or "NONE" without a connection. */
    public static String getNetWorkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A missing service, no active network or a network that is still connecting all count as
        // "NONE". Only a connected network reaches the type switch.
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "WIFI";
            case ConnectivityManager.TYPE_MOBILE:
                return "MOBILE";
            default:
                return "OTHER";
        }
    }
}
