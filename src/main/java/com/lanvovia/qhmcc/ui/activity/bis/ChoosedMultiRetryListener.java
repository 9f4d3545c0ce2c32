/*
 * Builds a fresh ChoosedMultiLoadTask with a null id and runs it inside the click, so the layout
 * is already finished before onClick returns.
 */
package com.lanvovia.qhmcc.ui.activity.bis;

import android.view.View;

/**
 * 出错后点击重试：重新载入
 */
class ChoosedMultiRetryListener implements View.OnClickListener {

    private final ChoosedMultiActivity activity;

    ChoosedMultiRetryListener(ChoosedMultiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new ChoosedMultiLoadTask(activity, null).run();
    }
}
