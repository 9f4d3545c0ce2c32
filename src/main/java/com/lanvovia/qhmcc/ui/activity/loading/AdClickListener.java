/*
 * A tap skips the remaining wait by passing the activity its own launching intent, so routeToHome
 * proceeds at once.
 */
package com.lanvovia.qhmcc.ui.activity.loading;

import android.view.View;

/**
 * 点欢迎广告：不再等待，直接进入主页
 */
class AdClickListener implements View.OnClickListener {

    private final LoadingActivity activity;

    AdClickListener(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.routeToHome(activity.getIntent());
    }
}
