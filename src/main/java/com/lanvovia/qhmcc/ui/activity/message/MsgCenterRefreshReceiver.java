/*
 * Reruns the message center's full data load on every intent it receives, without reading the
 * action or extras, so any action it is registered for refreshes the summaries.
 */
package com.lanvovia.qhmcc.ui.activity.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 有新消息或已读状态变化时重读列表
 */
class MsgCenterRefreshReceiver extends BroadcastReceiver {

    private final MsgCenterActivity activity;

    MsgCenterRefreshReceiver(MsgCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.reloadData();
    }
}
