/*
 * Retry handler that reruns the meal query by calling onRefresh(null) on the meal activity.
 */
package com.lanvovia.qhmcc.ui.activity.meal;

import android.view.View;

/**
 * 出错后点击重试
 */
class RetryClickListener implements View.OnClickListener {

    private final MyMealActivity activity;

    RetryClickListener(MyMealActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onRefresh(null);
    }
}
