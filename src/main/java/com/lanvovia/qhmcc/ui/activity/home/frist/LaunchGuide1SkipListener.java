/*
 * Skip button on the first guide page: it finishes the page without opening the later guide pages.
 */
package com.lanvovia.qhmcc.ui.activity.home.frist;

import android.view.View;

/**
 * 引导页：跳过，关闭
 */
class LaunchGuide1SkipListener implements View.OnClickListener {

    private final LaunchGuideViewActivity1 activity;

    LaunchGuide1SkipListener(LaunchGuideViewActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
