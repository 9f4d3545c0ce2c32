/*
 * Fills RealTimeBillActivity from the real-time bill request. Code 1 carries the raw JSONObject
 * node, whose four fields go into text views; any other code shows the error state. Both paths end
 * pull-to-refresh with a flag and the current time.
 */
package com.lanvovia.qhmcc.ui.activity.bill;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.qhmcc.ui.widget.LoadingState;

import org.json.JSONObject;

/**
 * 实时话费的应答：1 显示用户、时间、余额和本月实时话费，其余显示出错；都结束下拉刷新
 */
class RealTimeBillHandler extends Handler {

    private final RealTimeBillActivity activity;

    RealTimeBillHandler(RealTimeBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            // The cast holds because RealTimeBillRequest sends the node itself for code 1.
            // optString gives an empty string for a missing key, so a missing balance shows as
            // just 元.
            JSONObject node = (JSONObject) msg.obj;
            activity.infoText1.setText(node.optString("userName"));
            activity.infoText2.setText(node.optString("time"));
            activity.callFeeText.setText(node.optString("balance") + "元");
            activity.realTimeFeeText.setText(node.optString("realTimeFee") + "元");
            activity.loadingLayout2.setLoadingState(LoadingState.FINISH);
            activity.refreshHelper.onRefreshComplete(1, System.currentTimeMillis());
        } else {
            activity.loadingLayout2.setLoadingState(LoadingState.ERROR);
            activity.refreshHelper.onRefreshComplete(2, System.currentTimeMillis());
        }
    }
}
