/*
 * Runs the delete flow. The broadcast goes out only after a deletion, but the list is reloaded and
 * redrawn even when nothing was selected.
 */
package com.lanvovia.qhmcc.ui.activity.message;

import android.content.Intent;

/**
 * 删除选中的消息，重读列表并通知未读数变化
 */
class DeleteMessagesRunnable implements Runnable {

    private final MsgCenterDetailActivity activity;

    DeleteMessagesRunnable(MsgCenterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.ensureSelected()) {
            activity.deleteSelected();
            activity.sendBroadcast(new Intent("com.qhmcc.message_refresh"));
        }
        activity.loadMessages();
        activity.refreshView();
    }
}
