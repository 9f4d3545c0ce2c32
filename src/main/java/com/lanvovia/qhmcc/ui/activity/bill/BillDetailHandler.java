/*
 * Turns the detail-bill request's messages into changes on BillDetailActivity. The loading dialog
 * is dismissed before any branch, so every outcome, including the login redirect for code 3,
 * clears it.
 */
package com.lanvovia.qhmcc.ui.activity.bill;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.utils.DialogUtils;

/**
 * 明细账单的应答：关闭加载框；1 显示结果，3（未登录）去登录，其余提示出错
 */
class BillDetailHandler extends Handler {

    private final BillDetailActivity activity;

    BillDetailHandler(BillDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        DialogUtils.dismissDialog(activity.loadingDialog);
        if (msg.what == 1) {
            activity.handleResponse(msg.obj);
        } else if (msg.what == 3) {
            activity.goToLogin();
        } else {
            // A String payload is shown as is. Any other payload, such as null, falls back to the
            // generic network-error string.
            activity.showMessage(msg.obj instanceof String ? (String) msg.obj : activity.getString(R.string.net_work_exception));
        }
    }
}
