/*
 * Sends the detail page's back button through onBackPressed, so it behaves exactly as the device's
 * back key does in that activity.
 */
package com.cmcc.aoe.richpush.messagebox;

import android.view.View;

/**
 * The detail page's back button: goes back as the device's back key does.
 */
class BackClickListener implements View.OnClickListener {
    private final AOEMessagDetailActivity activity;

    BackClickListener(AOEMessagDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
