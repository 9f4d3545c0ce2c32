/*
 * Handles the two meal replies independently; either one arriving ends loading and reveals the
 * content.
 */
package com.lanvovia.qhmcc.ui.activity.business;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.qhmcc.ui.activity.business.callback.QueryComboCallback;
import com.lanvovia.qhmcc.ui.widget.LoadingState;

/**
 * 当前套餐和已预约套餐的应答：显示并露出内容；失败时显示出错
 */
class DataHandler extends Handler {

    private final MealHandingBusinessActivity activity;

    DataHandler(MealHandingBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == QueryComboCallback.COMBO) {
            activity.showComboInfo(msg.obj);
        } else if (msg.what == QueryComboCallback.RESERVED) {
            activity.setSummaryText(msg.obj);
        } else {
            activity.mealLoadingLayout.setLoadingState(LoadingState.ERROR);
            // The return skips the FINISH and showContent steps, so the error state stays visible.
            return;
        }
        activity.mealLoadingLayout.setLoadingState(LoadingState.FINISH);
        activity.showContent();
    }
}
