/*
 * Confirm button: passes the record captured when the dialog was built to showLoadingThenCheck,
 * rather than reading currentRecord at click time.
 */
package com.lanvovia.qhmcc.ui.activity.housekeeper;

import android.view.View;

import com.lanvovia.qhmcc.db.dao.BusinessInfo;

/**
 * 确认办理：稍候片刻后打开该业务的办理界面
 */
class ServiceConfirmListener implements View.OnClickListener {

    private final HousekeeperActivity activity;
    private final BusinessInfo record;

    ServiceConfirmListener(HousekeeperActivity activity, BusinessInfo record) {
        this.activity = activity;
        this.record = record;
    }

    @Override
    public void onClick(View v) {
        activity.showLoadingThenCheck(record);
    }
}
