/*
 * Reloads the list activity through onUserLoggedIn with the current login user, the same path
 * RetryClickListener uses after an error.
 */
package com.lanvovia.qhmcc.ui.activity.bis.todo;

import android.view.View;

import com.lanvovia.qhmcc.MainApplication;

/**
 * 办理成功的确定：重新查询开通情况
 */
class SuccessDialogListener implements View.OnClickListener {

    private final SimpleListBusinessBisActivity activity;

    SuccessDialogListener(SimpleListBusinessBisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onUserLoggedIn(MainApplication.getInstance().getLoginUser());
    }
}
