/*
 * Marks the selected messages read only when a selection exists and broadcasts the refresh action,
 * then always reloads and redraws the detail list.
 */
package com.lanvovia.qhmcc.ui.activity.message;

import android.content.Intent;

/**
 * 把选中的消息标为已读，重读列表并通知未读数变化
 */
class MarkReadRunnable implements Runnable {

    private final MsgCenterDetailActivity activity;

    MarkReadRunnable(MsgCenterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.ensureSelected()) {
            activity.markSelectedRead();
            activity.sendBroadcast(new Intent("com.qhmcc.message_refresh"));
        }
        activity.loadMessages();
        activity.refreshView();
    }
}
