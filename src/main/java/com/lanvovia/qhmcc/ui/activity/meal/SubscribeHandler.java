/*
 * Main-thread handler that drives the reservation screen from query and revoke results and records
 * refresh state 1 or 2 with the current time.
 */
package com.lanvovia.qhmcc.ui.activity.meal;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lanvovia.qhmcc.ui.activity.meal.adapter.OrderMealAdapter;
import com.lanvovia.qhmcc.ui.widget.LoadingState;

/**
 * 预约套餐的应答：2 显示列表，1 与网络失败显示出错；撤销成功（OrderMealAdapter.MSG_TAG）后重新查询
 */
class SubscribeHandler extends Handler {

    private final OrderMealSubscribeActivity activity;

    SubscribeHandler(OrderMealSubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // This check runs first; any what value other than this one and 2 falls through to the
        // error branch.
        if (msg.what == OrderMealAdapter.MSG_TAG) {
            activity.loadData(false);
        } else if (msg.what == 2) {
            activity.showResult(msg.obj);
            // Results are shown before the list layout is made visible.
            activity.listLayout.setVisibility(View.VISIBLE);
            activity.refreshHelper.updateRefreshState(1, System.currentTimeMillis());
        } else {
            activity.loadingLayout.setLoadingState(LoadingState.ERROR);
            activity.refreshHelper.updateRefreshState(2, System.currentTimeMillis());
        }
    }
}
