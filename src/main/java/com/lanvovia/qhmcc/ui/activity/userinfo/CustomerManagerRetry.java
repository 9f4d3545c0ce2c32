package com.lanvovia.qhmcc.ui.activity.userinfo;

import android.view.View;

import com.lanvovia.qhmcc.ui.widget.title.TitleButtonListener;

/**
 * Title-bar listener for the customer-manager screen; any title button event finishes
 * CustomerManagerActivity, whichever view raised it, and starts no reload.
 */
class CustomerManagerRetry implements TitleButtonListener {

    private final CustomerManagerActivity activity;

    CustomerManagerRetry(CustomerManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(View view) {
        activity.finish();
    }
}
