/*
 * Turns the device's unlock broadcast into the package-scoped NOTI_ACTION that makes the push
 * service restart polling; getIntentFilter gives the filter to register the receiver with.
 */
package com.service.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * System events on which the push service checks for messages anew: the user unlocks the device.
 */
public class SystemReceiver extends BroadcastReceiver {

    static IntentFilter getIntentFilter() {
        return new IntentFilter(Intent.ACTION_USER_PRESENT);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // setPackage keeps this broadcast within the app itself.
        context.sendBroadcast(new Intent("com.service.qhpush.NOTI_ACTION").setPackage(context.getPackageName()));
    }
}
