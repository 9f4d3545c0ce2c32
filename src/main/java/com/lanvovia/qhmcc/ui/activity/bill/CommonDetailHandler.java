/*
 * Applies the detail-list result to CommonDetailActivity. Code 1 hands the payload to
 * onDataLoaded. Every other code, including unexpected ones, puts the loading layout into its
 * error state without reading the payload.
 */
package com.lanvovia.qhmcc.ui.activity.bill;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.qhmcc.ui.widget.LoadingState;

/**
 * 详单的应答：1 显示，其余显示出错（点击重试）
 */
class CommonDetailHandler extends Handler {

    private final CommonDetailActivity activity;

    CommonDetailHandler(CommonDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.onDataLoaded(msg.obj);
        } else {
            activity.loadingLayout.setLoadingState(LoadingState.ERROR);
        }
    }
}
