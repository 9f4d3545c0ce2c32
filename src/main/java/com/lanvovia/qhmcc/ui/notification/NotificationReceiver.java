/*
 * Turns each broadcast it receives, such as a tap on the notification's refresh button, into a
 * refresh of the shared helper using the receiving context.
 */
package com.lanvovia.qhmcc.ui.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ResidentNotificationHelper.getInstance().refresh(context);
    }
}
