/*
 * Opens the dialer with the manager's number filled in; ACTION_DIAL does not place the call
 * itself.
 */
package com.lanvovia.qhmcc.ui.activity.userinfo;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 点客户经理的手机号：打开拨号
 */
class CustomerManagerClickListener implements View.OnClickListener {

    private final CustomerManagerActivity activity;
    private final String mobile;

    CustomerManagerClickListener(CustomerManagerActivity activity, String mobile) {
        this.activity = activity;
        this.mobile = mobile;
    }

    @Override
    public void onClick(View v) {
        // mobile is fixed when the listener is built, so showing another number needs a new
        // listener.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile)));
    }
}
