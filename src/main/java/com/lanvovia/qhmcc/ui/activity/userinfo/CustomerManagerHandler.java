/*
 * Handles the customer-manager reply: code 1 fills the views from msg.obj before switching the
 * loading layout to FINISH, and any other code shows ERROR without touching the views.
 */
package com.lanvovia.qhmcc.ui.activity.userinfo;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.qhmcc.ui.widget.LoadingState;

/**
 * 客户经理的应答：1 显示（没有客户经理时各项为“无”），其余显示出错
 */
class CustomerManagerHandler extends Handler {

    private final CustomerManagerActivity activity;

    CustomerManagerHandler(CustomerManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.showCustomerInfo(msg.obj);
            activity.loadingLayout.setLoadingState(LoadingState.FINISH);
        } else {
            activity.loadingLayout.setLoadingState(LoadingState.ERROR);
        }
    }
}
