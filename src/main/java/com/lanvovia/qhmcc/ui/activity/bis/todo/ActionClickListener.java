/*
 * Click handler that only calls the activity's showConfirmDialog, so every press on the handle
 * button goes through confirmation first.
 */
package com.lanvovia.qhmcc.ui.activity.bis.todo;

import android.view.View;

/**
 * 办理按钮：先确认
 */
class ActionClickListener implements View.OnClickListener {

    private final SimpleOneBusinessBisActivity activity;

    ActionClickListener(SimpleOneBusinessBisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showConfirmDialog();
    }
}
