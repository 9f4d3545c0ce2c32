/*
 * Confirm button of the service detail dialog: starts SMSChkCodeActivity from the fragment for SMS
 * code checking; the dialog itself is not closed here.
 */
package com.lanvovia.qhmcc.ui.activity.home.fragments.servicefragment;

import android.content.Intent;
import android.view.View;

import com.lanvovia.qhmcc.ui.activity.sms.SMSChkCodeActivity;

/**
 * 确认后做短信验证
 */
class DialogConfirmListener implements View.OnClickListener {

    private final ServiceDetailFragment fragment;

    DialogConfirmListener(ServiceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), SMSChkCodeActivity.class));
    }
}
