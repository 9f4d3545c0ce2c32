/*
 * Asks the message detail activity to reload its messages on every intent it receives, whatever
 * the action or extras.
 */
package com.lanvovia.qhmcc.ui.activity.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 有新消息时重读本类消息
 */
class MsgDetailRefreshReceiver extends BroadcastReceiver {

    private final MsgCenterDetailActivity activity;

    MsgDetailRefreshReceiver(MsgCenterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.reloadMessages();
    }
}
