/*
 * Builds an order string from the app name and the fee, then hands it to the Alipay SDK's PayTask.
 * Afterwards it either forwards the raw result string to the activity's handler or parses the
 * status and shows a toast. pay returns only when the payment flow ends, so run is meant for a
 * worker thread, and the toast therefore goes through runOnUiThread.
 */
package com.lanvovia.qhmcc.alipay;

import android.os.Handler;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.util.alipay.PayResult;

/**
 * 用支付宝付给定的金额；支付宝的结果串交给调用方的 handler（消息 1），没有 handler 时以提示显示
 * 成功（9000）、处理中（8000）或失败
 */
class AliPayOrderTask implements Runnable {

    private final AliPayActivity activity;
    private final String fee;

    AliPayOrderTask(AliPayActivity activity, String fee) {
        this.activity = activity;
        this.fee = fee;
    }

    @Override
    public void run() {
        // Values are wrapped in double quotes, as in subject="Name"&total_fee="0.01". The fee
        // string is inserted unchanged.
        String orderInfo = "subject=\"" + activity.getString(R.string.app_name) + "\"&total_fee=\"" + fee + "\"";
        // The payment starts from activity.activity when that is set, and otherwise from this
        // activity itself.
        final String result = new PayTask(activity.activity != null ? activity.activity : activity).pay(orderInfo, true);
        Handler handler = activity.handler;
        if (handler != null) {
            // The message's what is 1 and its obj is the raw result string. The handler then
            // parses it, and no toast is shown.
            handler.obtainMessage(1, result).sendToTarget();
            return;
        }
        String status = new PayResult(result).getResultStatus();
        // Any status other than 9000 or 8000, null included, shows the failure text.
        final int text = "9000".equals(status) ? R.string.alipay_success_msgs
                : "8000".equals(status) ? R.string.alipay_processing_msgs : R.string.alipay_failed_msgs;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
