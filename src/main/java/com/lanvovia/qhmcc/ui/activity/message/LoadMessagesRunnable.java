/*
 * Reloads the message list and then redraws the view, in that order, so the view shows fresh data.
 */
package com.lanvovia.qhmcc.ui.activity.message;

class LoadMessagesRunnable implements Runnable {

    private final MsgCenterDetailActivity activity;

    LoadMessagesRunnable(MsgCenterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadMessages();
        activity.refreshView();
    }
}
