/*
 * A TimerTask of HnmccPushService. Each run reads the client id PushClient last stored and asks
 * PushServiceHelper for that client's new messages. Each message is then broadcast on the main
 * thread, limited to the package the message names.
 */
package com.service.pushservice;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.service.log.PushLogger;

import java.io.IOException;

/**
 * One poll of the push server for the registered client, while the network is up; each new message
 * goes out as the "com.service.qhpush.messages" broadcast to its app.
 */
class PeriodicCheckTask extends java.util.TimerTask {
    private final HnmccPushService service;

    PeriodicCheckTask(HnmccPushService service) {
        this.service = service;
    }

    @Override
    public void run() {
        String clientId = PushClient.prefs(service).getString("clientId", null);
        // Nothing is polled before a client has registered, or while the service's network_state
        // setting is false; a missing setting or preferences object counts as on.
        if (clientId == null || (service.prefs != null && !service.prefs.getBoolean("network_state", true))) {
            return;
        }
        try {
            for (PushMessageModel message : PushServiceHelper.poll(clientId)) {
                final Intent intent = new Intent("com.service.qhpush.messages").setPackage(message.getPackageName());
                intent.putExtra("messages", message);
                // run executes on the Timer's thread, so the sends are posted to the main looper,
                // and each post captures its own intent.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        service.sendBroadcast(intent);
                    }
                });
            }
        } catch (IOException | RuntimeException e) {
            PushLogger.debug("sample_push", "poll failed: " + e);
        }
    }
}
