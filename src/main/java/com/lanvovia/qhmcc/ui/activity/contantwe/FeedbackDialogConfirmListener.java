/*
 * Finishes the ContactWeActivity it holds when the confirm view is clicked, which ends the contact
 * screen after a successful submission.
 */
package com.lanvovia.qhmcc.ui.activity.contantwe;

import android.view.View;

import com.lanvovia.qhmcc.utils.ConfirmDialog;

/**
 * 提交成功的提示确认后关闭界面
 */
class FeedbackDialogConfirmListener implements View.OnClickListener {

    private final ContactWeActivity activity;

    FeedbackDialogConfirmListener(ContactWeActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
