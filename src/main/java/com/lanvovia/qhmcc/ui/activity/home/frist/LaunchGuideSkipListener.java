/*
 * Skip button on the first guide page: finishing the activity leaves the guide without opening any
 * later page.
 */
package com.lanvovia.qhmcc.ui.activity.home.frist;

import android.view.View;

/**
 * 引导页：跳过，关闭
 */
class LaunchGuideSkipListener implements View.OnClickListener {

    private final LaunchGuideViewActivity activity;

    LaunchGuideSkipListener(LaunchGuideViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
