/*
 * Closes the message box activity when its back button is clicked, without going through the
 * activity's back-key handling.
 */
package com.cmcc.aoe.richpush.messagebox;

import android.view.View;

/**
 * The message box's back button: closes it.
 */
class ActivityBackClickListener implements View.OnClickListener {
    private final AOEMessageBoxActivity activity;

    ActivityBackClickListener(AOEMessageBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
