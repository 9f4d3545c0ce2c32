/*
 * Confirm button of the login result dialog: the dialog is dismissed first, then the activity
 * switches to the other login mode.
 */
package com.lanvovia.qhmcc.ui.activity.login;

import android.view.View;

/**
 * 关闭登录结果对话框并改用另一种登录方式
 */
class OnDialogConfirmClick implements View.OnClickListener {

    private final LoginActivity activity;

    OnDialogConfirmClick(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        activity.switchLoginMode();
    }
}
