/*
 * Dialog confirm button. Choosing the operation and sending its request both happen in
 * ChoosedMultiBusinessActivity.onActionClick.
 */
package com.lanvovia.qhmcc.ui.activity.bis;

import android.view.View;

/**
 * 确认办理：按按钮上的字开通、变更或退订
 */
class MultiBusinessConfirmListener implements View.OnClickListener {

    private final ChoosedMultiBusinessActivity activity;

    MultiBusinessConfirmListener(ChoosedMultiBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onActionClick();
    }
}
