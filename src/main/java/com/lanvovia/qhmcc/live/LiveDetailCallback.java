/*
 * Receives the parsed live detail or a failure from LiveDetailParser and shows the result in
 * LiveDetailActivity.
 */
package com.lanvovia.qhmcc.live;

import com.lanvovia.qhmcc.live.model.LiveDetail;
import com.lanvovia.qhmcc.ui.widget.LoadingState;

/**
 * 景点直播的应答：显示详情；失败时显示出错（点击重试）
 */
public class LiveDetailCallback {

    private final LiveDetailActivity activity;

    LiveDetailCallback(LiveDetailActivity activity) {
        this.activity = activity;
    }

    public void onDetail(LiveDetail detail) {
        // Stored before populateDetail so that the share, time and player handlers, which return
        // early while liveDetail is null, start working.
        activity.liveDetail = detail;
        activity.loadingLayout.setLoadingState(LoadingState.FINISH);
        activity.populateDetail();
    }

    public void onFailure() {
        activity.loadingLayout.setLoadingState(LoadingState.ERROR);
    }
}
