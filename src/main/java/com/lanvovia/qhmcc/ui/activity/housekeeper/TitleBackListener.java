/*
 * Back button in the title bar: finishes the housekeeper screen.
 */
package com.lanvovia.qhmcc.ui.activity.housekeeper;

import android.view.View;

class TitleBackListener implements View.OnClickListener {

    private final HousekeeperActivity activity;

    TitleBackListener(HousekeeperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
