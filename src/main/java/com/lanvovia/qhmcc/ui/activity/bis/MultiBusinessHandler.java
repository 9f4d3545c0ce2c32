/*
 * One handler serves two flows: package content marked with PackageContentCallback.CONTENT, and
 * operation results with code 1, 2 or another value. The result branches mirror
 * ChoosedMultiHandler.
 */
package com.lanvovia.qhmcc.ui.activity.bis;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.ui.activity.business.callback.PackageContentCallback;

/**
 * 套餐内容（记下作办理确认时的说明）和办理结果：成功时显示结果框，被拒时提示原因
 */
class MultiBusinessHandler extends Handler {

    private final ChoosedMultiBusinessActivity activity;

    MultiBusinessHandler(ChoosedMultiBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // CONTENT is checked first, so if its value ever equals 1 or 2, content handling wins over
        // the result branches.
        if (msg.what == PackageContentCallback.CONTENT) {
            activity.remark = (String) msg.obj;
            // The same text goes into both fields, so the detail button later shows exactly the
            // content that was received.
            activity.pendingRemark = activity.remark;
        } else if (msg.what == 1) {
            activity.showSuccessDialog();
        } else if (msg.what == 2) {
            MainApplication.getInstance().showLongToast((String) msg.obj);
        } else {
            MainApplication.getInstance().showShortToastRes(R.string.network_error_please_try_later);
        }
    }
}
