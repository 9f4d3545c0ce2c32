/*
 * Re-registers with the AOE push agent when the wake-up rebind broadcast arrives, passing a
 * PushRebindCallback built on the application context.
 */
package com.lanvovia.qhmcc.aoe;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cmcc.aoe.push.AOEPushAgent;

public class AoiReceiver2 extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals("com.aoe.action.WAKEUP_APP_REBIND")) {
            AOEPushAgent rebinder = new AOEPushAgent();
            // The application context is used so the registration and callback do not keep the
            // short-lived receiver context.
            PushRebindCallback rebindCallback = new PushRebindCallback(context.getApplicationContext());
            rebinder.register(context.getApplicationContext(), "YOUR_AOE_APP_ID", rebindCallback);
        }
    }
}
