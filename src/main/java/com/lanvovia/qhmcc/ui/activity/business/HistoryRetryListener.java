/*
 * Retries by calling onRefresh with a null argument, so that method must accept null.
 */
package com.lanvovia.qhmcc.ui.activity.business;

import android.view.View;

/**
 * 出错后点击重试
 */
class HistoryRetryListener implements View.OnClickListener {

    private final DoBusinessHistoryActivity activity;

    HistoryRetryListener(DoBusinessHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onRefresh(null);
    }
}
