/*
 * Retry button handler that calls loadData(false) on the reservation activity to repeat the query
 * after an error.
 */
package com.lanvovia.qhmcc.ui.activity.meal;

import android.view.View;

/**
 * 出错后点击重试
 */
class OrderMealRetryClickListener implements View.OnClickListener {

    private final OrderMealSubscribeActivity activity;

    OrderMealRetryClickListener(OrderMealSubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadData(false);
    }
}
