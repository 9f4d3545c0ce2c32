/*
 * Next button on the first guide page: it starts the second guide page and finishes the first, so
 * pressing back does not return to it.
 */
package com.lanvovia.qhmcc.ui.activity.home.frist;

import android.content.Intent;
import android.view.View;

/**
 * 引导页：进入下一张
 */
class LaunchGuide1NextListener implements View.OnClickListener {

    private final LaunchGuideViewActivity1 activity;

    LaunchGuide1NextListener(LaunchGuideViewActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, LaunchGuideViewActivity2.class));
        activity.finish();
    }
}
