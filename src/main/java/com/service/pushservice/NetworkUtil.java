/*
 * Tells whether the device has a connected active network, through ConnectivityManager; the class
 * can't be instantiated.
 */
package com.service.pushservice;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

final class NetworkUtil {
    private NetworkUtil() {
    }

    static boolean isNetworkConnected(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getActiveNetworkInfo is null when there is no default network, and that counts as not
        // connected.
        return info != null && info.isConnected();
    }
}
