/*
 * Forwards each message to BaseServiceFragmentActivity.handleMessage, leaving all dispatch by the
 * message code to that activity.
 */
package com.lanvovia.qhmcc.ui.activity.bis;

import android.os.Handler;
import android.os.Message;

/**
 * 把消息交给界面的 handleMessage
 */
class BaseServiceHandler extends Handler {

    private final BaseServiceFragmentActivity activity;

    BaseServiceHandler(BaseServiceFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.handleMessage(msg);
    }
}
