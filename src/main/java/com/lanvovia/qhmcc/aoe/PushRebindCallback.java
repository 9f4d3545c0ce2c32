/*
 * Implements the AOE push listener by writing each callback's result code to the debug log under
 * one tag; no callback changes state or the UI. The constructor takes a context but keeps nothing.
 * The token passed to onRegister and the data bytes passed to the data callbacks are not logged.
 */
package com.lanvovia.qhmcc.aoe;

import android.content.Context;
import android.util.Log;

import com.cmcc.aoe.push.AOEPushListener;

/**
 * The listener of the registration AoiReceiver2 makes again when the AOE service asks the app to
 * rebind: nothing is shown, the results are logged.
 */
class PushRebindCallback implements AOEPushListener {
    private static final String TAG = "AoiReceiver2";

    PushRebindCallback(Context context) {
    }

    @Override
    public void onUnregister(int result) {
        Log.d(TAG, "unregister: " + result);
    }

    @Override
    public void onPushStateSet(int result) {
        Log.d(TAG, "push state: " + result);
    }

    @Override
    public void onTagSet(int result) {
        Log.d(TAG, "tag: " + result);
    }

    @Override
    public void onRegister(int result, String token) {
        Log.d(TAG, "rebind: " + result);
    }

    @Override
    public void onDataSent(int result, byte[] srvData) {
        Log.d(TAG, "uplink: " + result);
    }

    @Override
    public void onDataReceived(int result, byte[] srvData) {
        Log.d(TAG, "downlink: " + result);
    }
}
