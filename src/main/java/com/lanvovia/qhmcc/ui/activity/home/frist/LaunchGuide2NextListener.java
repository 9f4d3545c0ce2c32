/*
 * Next button on the second guide page: it starts the third guide page and finishes the second, so
 * pressing back does not return to it.
 */
package com.lanvovia.qhmcc.ui.activity.home.frist;

import android.content.Intent;
import android.view.View;

/**
 * 引导页：进入下一张
 */
class LaunchGuide2NextListener implements View.OnClickListener {

    private final LaunchGuideViewActivity2 activity;

    LaunchGuide2NextListener(LaunchGuideViewActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, LaunchGuideViewActivity3.class));
        activity.finish();
    }
}
