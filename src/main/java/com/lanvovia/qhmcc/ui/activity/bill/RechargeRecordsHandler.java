/*
 * Applies the recharge-history result to RechargeRecordsActivity. For code 1, showRecords receives
 * either a RechargeRecord list or an empty string. Any other code sets loadingLayout3 to error.
 * Both branches close the refresh with the current time, passing 1 on success and 2 otherwise.
 */
package com.lanvovia.qhmcc.ui.activity.bill;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.qhmcc.ui.widget.LoadingState;

/**
 * 充值记录的应答：1 显示（列表，或没有记录），其余显示出错；都结束下拉刷新
 */
class RechargeRecordsHandler extends Handler {

    private final RechargeRecordsActivity activity;

    RechargeRecordsHandler(RechargeRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.showRecords(msg.obj);
            activity.refreshHelper.onRefreshComplete(1, System.currentTimeMillis());
        } else {
            activity.loadingLayout3.setLoadingState(LoadingState.ERROR);
            activity.refreshHelper.onRefreshComplete(2, System.currentTimeMillis());
        }
    }
}
