/*
 * Action button of ChoosedMultiBusinessActivity. It never runs the operation directly; every tap
 * goes through showConfirmDialog.
 */
package com.lanvovia.qhmcc.ui.activity.bis;

import android.view.View;

/**
 * 办理按钮：先确认
 */
class MultiBusinessActionListener implements View.OnClickListener {

    private final ChoosedMultiBusinessActivity activity;

    MultiBusinessActionListener(ChoosedMultiBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showConfirmDialog();
    }
}
