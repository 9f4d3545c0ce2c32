/*
 * Sends every title-bar button event to onBackPressed, so any back handling in SMSChkCodeActivity
 * also runs for the title button.
 */
package com.lanvovia.qhmcc.ui.activity.sms;

import android.view.View;

import com.lanvovia.qhmcc.ui.widget.title.TitleButtonListener;

/**
 * 标题栏后退：与返回键相同
 */
class SmsTitleEvents implements TitleButtonListener {

    private final SMSChkCodeActivity activity;

    SmsTitleEvents(SMSChkCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(View view) {
        activity.onBackPressed();
    }
}
