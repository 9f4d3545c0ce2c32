/*
 * Holds no state of its own and simply calls CommonDetailActivity.loadData again on each tap.
 */
package com.lanvovia.qhmcc.ui.activity.bill;

import android.view.View;

/**
 * 出错后点击重试
 */
class LoadingRetryListener implements View.OnClickListener {

    private final CommonDetailActivity activity;

    LoadingRetryListener(CommonDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadData();
    }
}
