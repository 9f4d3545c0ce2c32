/*
 * Handles the replies to an order or an unsubscribe submitted from SimpleListBusinessActivity. The
 * cancel flag, fixed at construction, chooses which success dialog to show.
 */
package com.lanvovia.qhmcc.ui.activity.business;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.utils.DialogUtils;

/**
 * 订购或退订的结果：关掉“办理中”；成功时显示结果框（确定后重新查询），被拒或失败时提示原因
 */
class TransactResultHandler extends Handler {

    private final SimpleListBusinessActivity activity;
    private final boolean cancel;

    TransactResultHandler(SimpleListBusinessActivity activity, boolean cancel) {
        this.activity = activity;
        this.cancel = cancel;
    }

    @Override
    public void handleMessage(Message msg) {
        // The processing dialog is dismissed first for every outcome, so it never stays open after
        // a reply.
        DialogUtils.dismissDialog(activity.dialog);
        if (msg.what == 1) {
            // On success, cancel true shows the remove dialog for an unsubscribe, and false shows
            // the add dialog; OrderHandleTask passes false.
            if (cancel) {
                activity.showRemoveDialog();
            } else {
                activity.showAddDialog();
            }
        } else if (msg.what == 2) {
            // Code 2 is a refusal, and obj holds the server's resultDesc.
            MainApplication.getInstance().showLongToast((String) msg.obj);
        } else {
            // Any other code falls back to a generic network error toast.
            MainApplication.getInstance().showShortToastRes(R.string.network_error_please_try_later);
        }
    }
}
