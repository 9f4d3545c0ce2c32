/*
 * Maps the operation's result code to feedback. Code 1 opens the success dialog, 2 shows its
 * payload as a long toast, and any other code shows a fixed short toast. The cast for code 2
 * requires senders to attach a String.
 */
package com.lanvovia.qhmcc.ui.activity.bis;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;

/**
 * 办理的结果：成功时显示结果框，被拒时提示原因，网络失败时提示稍后再试
 */
class ChoosedMultiHandler extends Handler {

    private final ChoosedMultiActivity activity;

    ChoosedMultiHandler(ChoosedMultiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.showSuccessDialog();
        } else if (msg.what == 2) {
            MainApplication.getInstance().showLongToast((String) msg.obj);
        } else {
            MainApplication.getInstance().showShortToastRes(R.string.network_error_please_try_later);
        }
    }
}
