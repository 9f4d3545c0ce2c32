package com.lanvovia.qhmcc.ui.activity.bis.todo;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.utils.DialogUtils;

/**
 * 延时执行载入和提交；提交的结果：关掉“提交中”，成功时显示结果框，被拒时提示原因
 */
class DelayedHandler extends Handler {

    private final SimpleOneBusinessBisActivity activity;

    DelayedHandler(SimpleOneBusinessBisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        DialogUtils.dismissDialog(activity.dialog);
        if (msg.what == 1) {
            activity.showHandleSuccess();
        } else if (msg.what == 2) {
            MainApplication.getInstance().showLongToast((String) msg.obj);
        } else {
            MainApplication.getInstance().showShortToastRes(R.string.network_error_please_try_later);
        }
    }
}
