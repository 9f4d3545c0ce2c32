/*
 * Handles the package-scoped NOTI_ACTION that PushClient.start and SystemReceiver send, and
 * restarts the timer of the HnmccPushService it was built with.
 */
package com.service.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.service.log.PushLogger;

/**
 * "com.service.qhpush.NOTI_ACTION": the client's settings changed or the user came back, so the
 * service restarts its polling, whose next check comes after the timer's first delay.
 */
class NotiReceiver extends BroadcastReceiver {
    private final HnmccPushService service;

    NotiReceiver(HnmccPushService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PushLogger.debug("sample_push", "NotiReceiver --- restart polling");
        // The timer is stopped first and then started, so polling begins again from the start of
        // its schedule.
        service.stopTimer();
        service.startTimer();
    }
}
