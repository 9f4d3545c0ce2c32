/*
 * Close-button handler that only dismisses the home screen's ad dialog.
 */
package com.lanvovia.qhmcc.ui.activity.home;

import android.view.View;

class AdCloseListener implements View.OnClickListener {

    private final HomeActivity activity;

    AdCloseListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.adDialog.dismiss();
    }
}
