/*
 * Cancel button of the exit dialog: clears the activity's exitDialog reference and leaves the home
 * screen open.
 */
package com.lanvovia.qhmcc.ui.activity.home;

import android.view.View;

/**
 * 取消退出：留在主界面
 */
class ExitCancelListener implements View.OnClickListener {

    private final HomeActivity activity;

    ExitCancelListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitDialog = null;
    }
}
