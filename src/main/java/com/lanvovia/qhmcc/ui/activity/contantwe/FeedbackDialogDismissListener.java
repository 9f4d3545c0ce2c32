/*
 * Finishes the contact activity whenever the success dialog is dismissed, whatever closed the
 * dialog.
 */
package com.lanvovia.qhmcc.ui.activity.contantwe;

import android.content.DialogInterface;

/**
 * 提交成功的提示关闭后关闭界面
 */
class FeedbackDialogDismissListener implements DialogInterface.OnDismissListener {

    private final ContactWeActivity activity;

    FeedbackDialogDismissListener(ContactWeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
