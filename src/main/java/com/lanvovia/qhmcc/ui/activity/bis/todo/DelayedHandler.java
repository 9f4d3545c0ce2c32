/*
 * Reports the outcome of a submit on the single-business screen; the cancel flag chosen at
 * construction decides which success message code 1 shows.
 */
package com.lanvovia.qhmcc.ui.activity.bis.todo;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.utils.DialogUtils;

/**
 * 延时执行载入和提交；提交（办理或退订）的结果：关掉“提交中”，成功时显示办理或退订成功，被拒时提示原因
 */
class DelayedHandler extends Handler {

    private final SimpleOneBusinessBisActivity activity;
    /** 提交的是退订 */
    private final boolean cancel;

    DelayedHandler(SimpleOneBusinessBisActivity activity, boolean cancel) {
        this.activity = activity;
        this.cancel = cancel;
    }

    @Override
    public void handleMessage(Message msg) {
        // Runs first on every message, so the progress dialog closes whatever the outcome.
        DialogUtils.dismissDialog(activity.dialog);
        if (msg.what == 1 && cancel) {
            activity.showCancelSuccess();
        } else if (msg.what == 1) {
            activity.showHandleSuccess();
        } else if (msg.what == 2) {
            // Code 2 carries the server's reason as a String in obj.
            MainApplication.getInstance().showLongToast((String) msg.obj);
        } else {
            // Any other code, for example 0, gets the generic network error text.
            MainApplication.getInstance().showShortToastRes(R.string.network_error_please_try_later);
        }
    }
}
