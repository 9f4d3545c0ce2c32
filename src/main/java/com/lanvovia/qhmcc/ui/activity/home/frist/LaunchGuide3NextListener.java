/*
 * Click handler for the last guide page: finishing LaunchGuideViewActivity3 ends the guide,
 * because no further page is started.
 */
package com.lanvovia.qhmcc.ui.activity.home.frist;

import android.view.View;

/**
 * 引导页：看完，关闭
 */
class LaunchGuide3NextListener implements View.OnClickListener {

    private final LaunchGuideViewActivity3 activity;

    LaunchGuide3NextListener(LaunchGuideViewActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
