/*
 * Click listener that calls loadCustomerManager on every tap, so the error view can request the
 * customer manager again.
 */
package com.lanvovia.qhmcc.ui.activity.userinfo;

import android.view.View;

/**
 * 出错后点击重试
 */
class CustomerManagerTitleEvents implements View.OnClickListener {

    private final CustomerManagerActivity activity;

    CustomerManagerTitleEvents(CustomerManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadCustomerManager();
    }
}
