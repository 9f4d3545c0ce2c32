/*
 * Confirm button of the login prompt: calls the activity's requireLogin with 0.
 */
package com.lanvovia.qhmcc.ui.activity.housekeeper;

import android.view.View;

/**
 * 提示要登录：打开登录界面
 */
class LogoutConfirmListener implements View.OnClickListener {

    private final HousekeeperActivity activity;

    LogoutConfirmListener(HousekeeperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requireLogin(0);
    }
}
