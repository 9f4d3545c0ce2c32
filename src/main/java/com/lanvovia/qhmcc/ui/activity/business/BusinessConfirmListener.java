/*
 * Passes the business captured at construction to showWaitDialog, so each confirm dialog acts on
 * the item it was opened for.
 */
package com.lanvovia.qhmcc.ui.activity.business;

import android.view.View;

import com.lanvovia.qhmcc.db.dao.BusinessInfo;

/**
 * 确认退订：显示“办理中”，稍后提交
 */
class BusinessConfirmListener implements View.OnClickListener {

    private final SimpleListBusinessActivity activity;
    private final BusinessInfo business;

    BusinessConfirmListener(SimpleListBusinessActivity activity, BusinessInfo business) {
        this.activity = activity;
        this.business = business;
    }

    @Override
    public void onClick(View v) {
        activity.showWaitDialog(business);
    }
}
