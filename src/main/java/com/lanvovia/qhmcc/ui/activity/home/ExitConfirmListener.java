/*
 * Confirm button of the exit dialog: delegates to HomeActivity.goHome and keeps no state beyond
 * the activity reference.
 */
package com.lanvovia.qhmcc.ui.activity.home;

import android.view.View;

/**
 * 确认退出：回到桌面
 */
class ExitConfirmListener implements View.OnClickListener {

    private final HomeActivity activity;

    ExitConfirmListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goHome();
    }
}
