/*
 * Opens FlowReportActivity from the header, matching DataClickListener. The housekeeper screen is
 * not finished, so it stays open beneath the report.
 */
package com.lanvovia.qhmcc.ui.activity.housekeeper;

import android.content.Intent;
import android.view.View;

import com.lanvovia.qhmcc.ui.activity.flow.report.FlowReportActivity;

/**
 * 点流量概况：打开流量报告
 */
class HeaderClickListener implements View.OnClickListener {

    private final HousekeeperActivity activity;

    HeaderClickListener(HousekeeperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, FlowReportActivity.class));
    }
}
