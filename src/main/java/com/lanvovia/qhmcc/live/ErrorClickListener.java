/*
 * Hides the tapped error view and calls loadDetail again, so a failed load can be retried.
 */
package com.lanvovia.qhmcc.live;

import android.view.View;

/**
 * 点出错文字：重新加载景点
 */
class ErrorClickListener implements View.OnClickListener {

    private final LiveDetailActivity activity;

    ErrorClickListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.setVisibility(View.GONE);
        activity.loadDetail();
    }
}
