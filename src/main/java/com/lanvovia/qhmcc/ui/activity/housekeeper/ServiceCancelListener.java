/*
 * Declining clears currentRecord, so no selected business remains on the activity.
 */
package com.lanvovia.qhmcc.ui.activity.housekeeper;

import android.view.View;

/**
 * 不办理
 */
class ServiceCancelListener implements View.OnClickListener {

    private final HousekeeperActivity activity;

    ServiceCancelListener(HousekeeperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.currentRecord = null;
    }
}
