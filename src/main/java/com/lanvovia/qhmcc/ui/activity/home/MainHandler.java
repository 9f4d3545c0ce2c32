/*
 * Forwards every message to the activity's handleMessage, so the activity decides what each code
 * means; it runs on the creating thread's looper.
 */
package com.lanvovia.qhmcc.ui.activity.home;

import android.os.Handler;
import android.os.Message;

/**
 * 把消息交给界面的 handleMessage
 */
class MainHandler extends Handler {

    private final BaseFragmentActivity activity;

    MainHandler(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.handleMessage(msg);
    }
}
