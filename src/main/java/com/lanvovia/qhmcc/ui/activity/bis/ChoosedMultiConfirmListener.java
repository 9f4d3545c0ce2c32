/*
 * Dialog confirm button. All the work, including choosing the operation, happens in
 * ChoosedMultiActivity.onActionClick.
 */
package com.lanvovia.qhmcc.ui.activity.bis;

import android.view.View;

/**
 * 确认办理：按按钮上的字开通、变更或退订
 */
class ChoosedMultiConfirmListener implements View.OnClickListener {

    private final ChoosedMultiActivity activity;

    ChoosedMultiConfirmListener(ChoosedMultiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onActionClick();
    }
}
