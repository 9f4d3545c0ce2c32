/*
 * Click handler with an empty body; neither constructor argument is kept.
 */
package com.lanvovia.qhmcc.ui.activity.business;

import android.view.View;

import com.lanvovia.qhmcc.utils.ConfirmDialog;

/**
 * 提示框的确定：对话框点按钮后已自行关闭
 */
class AlertDialogListener implements View.OnClickListener {

    AlertDialogListener(HasOpenedBusinessActivity activity, ConfirmDialog dialog) {
    }

    @Override
    public void onClick(View v) {
    }
}
