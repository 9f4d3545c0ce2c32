/*
 * Retry handler for the empty view: asks the activity for the housekeeper data again, passing
 * true.
 */
package com.lanvovia.qhmcc.ui.activity.housekeeper;

import android.view.View;

/**
 * 没有数据时点击重新查询
 */
class EmptyClickListener implements View.OnClickListener {

    private final HousekeeperActivity activity;

    EmptyClickListener(HousekeeperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestData(true);
    }
}
