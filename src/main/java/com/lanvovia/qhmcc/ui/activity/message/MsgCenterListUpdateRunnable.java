/*
 * Replaces the message center's list with freshly loaded type summaries and redraws.
 * LoadMsgCenterTask posts it, so the swap runs on the handler's thread.
 */
package com.lanvovia.qhmcc.ui.activity.message;

import java.util.List;

class MsgCenterListUpdateRunnable implements Runnable {

    private final MsgCenterActivity activity;
    private final List list;

    MsgCenterListUpdateRunnable(MsgCenterActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void run() {
        activity.messages.clear();
        activity.messages.addAll(list);
        activity.refreshList();
    }
}
