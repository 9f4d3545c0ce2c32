/*
 * Click handler that only dismisses the activity's shared dialog; the login mode and the inputs
 * stay as they are.
 */
package com.lanvovia.qhmcc.ui.activity.login;

import android.view.View;

/**
 * 关闭登录结果对话框
 */
class OnSmsCancelClick implements View.OnClickListener {

    private final LoginActivity activity;

    OnSmsCancelClick(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
