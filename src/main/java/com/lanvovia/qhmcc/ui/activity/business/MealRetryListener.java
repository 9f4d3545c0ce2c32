/*
 * Retry button of the meal screen. A click reruns every request through
 * MealHandingBusinessActivity.requestAll.
 */
package com.lanvovia.qhmcc.ui.activity.business;

import android.view.View;

/**
 * 出错后点击重试
 */
class MealRetryListener implements View.OnClickListener {

    private final MealHandingBusinessActivity activity;

    MealRetryListener(MealHandingBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestAll();
    }
}
