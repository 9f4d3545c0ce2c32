/*
 * Confirm button of the unsubscribe dialog. It submits the chosen business to
 * HasOpenedBusinessActivity.transactBusiness.
 */
package com.lanvovia.qhmcc.ui.activity.business;

import android.view.View;

import com.lanvovia.qhmcc.ui.activity.business.model.OpenedBusiness;
import com.lanvovia.qhmcc.utils.ConfirmDialog;

/**
 * 确认退订：退订这一项业务
 */
class UnsubscribeConfirmListener implements View.OnClickListener {

    private final HasOpenedBusinessActivity activity;
    private final OpenedBusiness business;

    UnsubscribeConfirmListener(HasOpenedBusinessActivity activity, ConfirmDialog dialog, int position, OpenedBusiness business) {
        this.activity = activity;
        this.business = business;
    }

    @Override
    public void onClick(View v) {
        // The business number goes as the busiNum. "2" is the unsubscribe operType listed on
        // TransactCallback.send.
        activity.transactBusiness(business.getBusiNum(), "2");
    }
}
