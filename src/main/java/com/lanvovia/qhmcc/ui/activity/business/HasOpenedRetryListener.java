/*
 * Retry button for the opened-business screen; it only calls loadBasicServices on the activity.
 */
package com.lanvovia.qhmcc.ui.activity.business;

import android.view.View;

/**
 * 出错后点击重试：重新查询基本业务
 */
class HasOpenedRetryListener implements View.OnClickListener {

    private final HasOpenedBusinessActivity activity;

    HasOpenedRetryListener(HasOpenedBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadBasicServices();
    }
}
