/*
 * Ignores each message's content and ends the pull-to-refresh with status 1 and the activity's
 * current time.
 */
package com.lanvovia.qhmcc.ui.activity.housekeeper;

import android.os.Handler;
import android.os.Message;

/**
 * 任一消息都以成功结束下拉刷新
 */
class ResultHandler extends Handler {

    private final HousekeeperActivity activity;

    ResultHandler(HousekeeperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.refreshController.finishRefresh(1, activity.getCurrentTime());
    }
}
