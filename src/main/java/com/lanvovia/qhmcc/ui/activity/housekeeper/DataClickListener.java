/*
 * Opens FlowReportActivity when a usage item is clicked, the same as HeaderClickListener. The
 * housekeeper screen is not finished, so it stays underneath.
 */
package com.lanvovia.qhmcc.ui.activity.housekeeper;

import android.content.Intent;
import android.view.View;

import com.lanvovia.qhmcc.ui.activity.flow.report.FlowReportActivity;

/**
 * 点各项用量：打开流量报告
 */
class DataClickListener implements View.OnClickListener {

    private final HousekeeperActivity activity;

    DataClickListener(HousekeeperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, FlowReportActivity.class));
    }
}
