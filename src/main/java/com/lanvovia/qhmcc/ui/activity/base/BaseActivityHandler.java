/*
 * Forwards every message posted to this handler straight to the owning BaseActivity's
 * handleMessage, so all dispatch by code lives in the activity.
 */
package com.lanvovia.qhmcc.ui.activity.base;

import android.os.Handler;
import android.os.Message;

/**
 * 把消息交给界面的 handleMessage
 */
class BaseActivityHandler extends Handler {

    private final BaseActivity activity;

    BaseActivityHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.handleMessage(msg);
    }
}
