/*
 * OK button of the transaction result dialog in SimpleListBusinessActivity.
 */
package com.lanvovia.qhmcc.ui.activity.business;

import android.view.View;

/**
 * 办理结果的确定：重新查询开通情况
 */
class RemoveConfirmListener implements View.OnClickListener {

    private final SimpleListBusinessActivity activity;

    RemoveConfirmListener(SimpleListBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An empty message with what 0 goes to the activity's delayHandler, so the follow-up work
        // starts from that handler's queue and not inside the click.
        activity.delayHandler.sendEmptyMessage(0);
    }
}
