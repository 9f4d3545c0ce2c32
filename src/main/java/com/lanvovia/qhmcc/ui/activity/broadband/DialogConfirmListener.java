/*
 * Closes FamilyActivity's messageDialog when its confirm button is tapped; nothing else changes.
 */
package com.lanvovia.qhmcc.ui.activity.broadband;

import android.view.View;

/**
 * 关闭提示框
 */
class DialogConfirmListener implements View.OnClickListener {

    private final FamilyActivity activity;

    DialogConfirmListener(FamilyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.messageDialog.dismiss();
    }
}
