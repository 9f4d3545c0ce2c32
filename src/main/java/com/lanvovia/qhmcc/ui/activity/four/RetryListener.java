/*
 * A retry click calls onRefresh with a null view, so onRefresh must not depend on its argument.
 */
package com.lanvovia.qhmcc.ui.activity.four;

import android.view.View;

/**
 * 出错后点击重试
 */
class RetryListener implements View.OnClickListener {

    private final FourGActivity activity;

    RetryListener(FourGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onRefresh(null);
    }
}
