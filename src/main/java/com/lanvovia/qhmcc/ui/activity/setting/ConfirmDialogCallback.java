/*
 * Click listener for the cancel button of the logout confirmation; onClick does nothing, so the
 * stored user, the cookies and the login display stay as they were.
 */
package com.lanvovia.qhmcc.ui.activity.setting;

import android.view.View;

import com.lanvovia.qhmcc.utils.ConfirmDialog;

/**
 * 退出登录确认框的取消：对话框随按钮关闭，不做别的
 */
class ConfirmDialogCallback implements View.OnClickListener {

    private final SettingActivity activity;
    private final ConfirmDialog dialog;

    ConfirmDialogCallback(SettingActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
    }
}
