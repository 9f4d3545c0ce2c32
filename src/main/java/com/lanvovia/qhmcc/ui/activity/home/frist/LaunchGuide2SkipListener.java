/*
 * Skip button on the second guide page: it finishes the page without opening the third guide page.
 */
package com.lanvovia.qhmcc.ui.activity.home.frist;

import android.view.View;

/**
 * 引导页：跳过，关闭
 */
class LaunchGuide2SkipListener implements View.OnClickListener {

    private final LaunchGuideViewActivity2 activity;

    LaunchGuide2SkipListener(LaunchGuideViewActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
