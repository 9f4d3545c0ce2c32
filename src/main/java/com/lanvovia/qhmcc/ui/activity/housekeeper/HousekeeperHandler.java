/*
 * Forwards every message to HousekeeperActivity.handleMessage, which runs on this handler's looper
 * thread.
 */
package com.lanvovia.qhmcc.ui.activity.housekeeper;

import android.os.Handler;
import android.os.Message;

/**
 * 把消息交给界面的 handleMessage
 */
class HousekeeperHandler extends Handler {

    private final HousekeeperActivity activity;

    HousekeeperHandler(HousekeeperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.handleMessage(msg);
    }
}
