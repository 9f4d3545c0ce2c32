/*
 * Click listener that calls the points-record activity's loadHistory on every tap, so the user can
 * start the load again after an error.
 */
package com.lanvovia.qhmcc.ui.activity.scorem;

import android.view.View;

/**
 * 出错后点击重试
 */
class HistoryRetryListener implements View.OnClickListener {

    private final ScoreMHistoryActivity activity;

    HistoryRetryListener(ScoreMHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadHistory();
    }
}
