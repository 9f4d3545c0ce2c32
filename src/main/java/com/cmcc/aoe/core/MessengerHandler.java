/*
 * Runs on the main looper and passes each message an app sends through the service's messenger to
 * the service's current ServiceImplement; when the service returns none, the message is dropped
 * and no reply is sent.
 */
package com.cmcc.aoe.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cmcc.aoe.push.AOEService;

/**
 * Receives the requests of the apps bound to the AOE service and hands them to its implementation.
 */
public class MessengerHandler extends Handler {
    private final AOEService service;

    public MessengerHandler(AOEService service) {
        super(Looper.getMainLooper());
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        ServiceImplement implement = service.getImplement();
        if (implement != null) {
            implement.handleMessage(msg);
        }
    }
}
