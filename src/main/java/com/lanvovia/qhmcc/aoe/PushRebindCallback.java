package com.lanvovia.qhmcc.aoe;

import android.content.Context;
import android.util.Log;

import com.cmcc.aoe.push.a.a_2;

/**
 * The listener of the registration AoiReceiver2 makes again when the AOE service asks the app to
 * rebind: nothing is shown, the results are logged.
 */
class PushRebindCallback implements a_2 {
    private static final String TAG = "AoiReceiver2";

    PushRebindCallback(Context context) {
    }

    @Override
    public void a(int result) {
        Log.d(TAG, "unregister: " + result);
    }

    @Override
    public void b(int result) {
        Log.d(TAG, "push state: " + result);
    }

    @Override
    public void c(int result) {
        Log.d(TAG, "tag: " + result);
    }

    @Override
    public void a(int result, String token) {
        Log.d(TAG, "rebind: " + result);
    }

    @Override
    public void a(int result, byte[] srvData) {
        Log.d(TAG, "uplink: " + result);
    }

    @Override
    public void b(int result, byte[] srvData) {
        Log.d(TAG, "downlink: " + result);
    }
}
