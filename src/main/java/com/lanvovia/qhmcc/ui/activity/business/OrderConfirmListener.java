/*
 * Confirm button of the order dialog. A click only switches SimpleListBusinessActivity into its
 * processing display for the selected item.
 */
package com.lanvovia.qhmcc.ui.activity.business;

import android.view.View;

/**
 * 确认订购所选的一项：显示“办理中”，稍后提交
 */
class OrderConfirmListener implements View.OnClickListener {

    private final SimpleListBusinessActivity activity;

    OrderConfirmListener(SimpleListBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showSelectedProcessing();
    }
}
