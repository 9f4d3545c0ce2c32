/*
 * Shows the package content that MultiBusinessHandler last stored in pendingRemark. A tap before
 * that content arrives shows whatever pendingRemark holds at that moment.
 */
package com.lanvovia.qhmcc.ui.activity.bis;

import android.view.View;

/**
 * “详情”：显示套餐包含的内容
 */
class MultiBusinessDetailListener implements View.OnClickListener {

    private final ChoosedMultiBusinessActivity activity;

    MultiBusinessDetailListener(ChoosedMultiBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.detailText.setText(activity.pendingRemark);
    }
}
