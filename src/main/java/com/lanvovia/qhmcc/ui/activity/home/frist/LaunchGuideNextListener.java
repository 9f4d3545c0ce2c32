/*
 * Moves the guide from its first page to LaunchGuideViewActivity1.
 */
package com.lanvovia.qhmcc.ui.activity.home.frist;

import android.content.Intent;
import android.view.View;

/**
 * 引导页：进入下一张
 */
class LaunchGuideNextListener implements View.OnClickListener {

    private final LaunchGuideViewActivity activity;

    LaunchGuideNextListener(LaunchGuideViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, LaunchGuideViewActivity1.class));
        // The current page is finished after the next one starts. This takes it off the back
        // stack, so Back on the next page does not return here.
        activity.finish();
    }
}
