/*
 * Drives the broadband order flow from the message codes defined in SubmitOrderCallback.
 */
package com.lanvovia.qhmcc.ui.activity.broadband;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.ui.activity.broadband.callback.SubmitOrderCallback;

/**
 * 宽带申请：证件核对通过后提交订单；订单结果、核对不通过或网络失败都以结果框告知，并恢复提交按钮
 */
class ResultHandler extends Handler {

    private final BroadbandActivity activity;

    ResultHandler(BroadbandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // A passed check starts the order with the fields saved on the activity and returns early,
        // so the loading view stays up until the order reply arrives.
        if (msg.what == SubmitOrderCallback.CHECKED) {
            activity.submitOrder(activity.userName, activity.mobile, activity.cardNumber, activity.address);
            return;
        }
        activity.loadingLayout.setVisibility(View.GONE);
        activity.submitButton.setVisibility(View.VISIBLE);
        // ORDERED and REFUSED carry the server's resultDesc; every other code gets the network
        // error string.
        activity.showResultDialog(msg.what == SubmitOrderCallback.ORDERED || msg.what == SubmitOrderCallback.REFUSED
                ? msg.obj : activity.getString(R.string.network_error_please_try_later));
    }
}
