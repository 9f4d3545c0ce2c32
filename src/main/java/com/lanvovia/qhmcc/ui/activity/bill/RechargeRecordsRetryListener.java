/*
 * Calls the activity's onRefresh with a null argument, so a retry takes the same path as a
 * pull-to-refresh.
 */
package com.lanvovia.qhmcc.ui.activity.bill;

import android.view.View;

/**
 * 出错后点击重试
 */
class RechargeRecordsRetryListener implements View.OnClickListener {

    private final RechargeRecordsActivity activity;

    RechargeRecordsRetryListener(RechargeRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onRefresh(null);
    }
}
