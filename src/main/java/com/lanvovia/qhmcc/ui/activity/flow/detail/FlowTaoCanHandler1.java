/*
 * Routes flow detail results on the handler's thread. Message 1 finishes loading, renders msg.obj
 * and ends the refresh with code 1. Any other message shows the error state and ends the refresh
 * with code 2. Both branches stamp the current time.
 */
package com.lanvovia.qhmcc.ui.activity.flow.detail;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.qhmcc.ui.widget.LoadingState;

/**
 * 流量详情的应答：成功（1）显示，否则显示出错；都结束下拉刷新
 */
class FlowTaoCanHandler1 extends Handler {

    private final FlowDetailTaoCanActivity1 activity;

    FlowTaoCanHandler1(FlowDetailTaoCanActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.loadingLayout.setLoadingState(LoadingState.FINISH);
            // The result is rendered before the refresh is closed, so the refreshed content is in
            // place when the pull-to-refresh indicator ends.
            activity.handleResult(msg.obj);
            activity.refreshHelper.onRefreshComplete(1, System.currentTimeMillis());
        } else {
            activity.loadingLayout.setLoadingState(LoadingState.ERROR);
            activity.refreshHelper.onRefreshComplete(2, System.currentTimeMillis());
        }
    }
}
