/*
 * Click listener for the points overview's error view; every tap calls ScoreMActivity.loadScores
 * to request the data again.
 */
package com.lanvovia.qhmcc.ui.activity.scorem;

import android.view.View;

/**
 * 出错后点击重试
 */
class RetryClickListener implements View.OnClickListener {

    private final ScoreMActivity activity;

    RetryClickListener(ScoreMActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadScores();
    }
}
