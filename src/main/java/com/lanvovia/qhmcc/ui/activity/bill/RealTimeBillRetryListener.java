/*
 * Reissues the request on each tap through RealTimeBillActivity.requestBill, passing false as its
 * argument.
 */
package com.lanvovia.qhmcc.ui.activity.bill;

import android.view.View;

/**
 * 出错后点击重试
 */
class RealTimeBillRetryListener implements View.OnClickListener {

    private final RealTimeBillActivity activity;

    RealTimeBillRetryListener(RealTimeBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestBill(false);
    }
}
