/*
 * Handles the feedback submit result on the looper of the thread that creates it.
 */
package com.lanvovia.qhmcc.ui.activity.product;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lanvovia.qhmcc.R;

/**
 * 反馈提交结果：成功时提示并关闭；失败时提示并可重新提交
 */
class FeedBackHandler extends Handler {

    private final FeedBackActivity activity;

    FeedBackHandler(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only what 10099 with "1" counts as success. Any other message, including other codes,
        // restores the submit button and shows the failure toast.
        if (msg.what == 10099 && "1".equals(msg.obj)) {
            activity.showToast(R.string.feedback_success);
            activity.finish();
        } else {
            activity.resultLayout.setVisibility(View.GONE);
            activity.submitButton.setVisibility(View.VISIBLE);
            activity.showToast(R.string.failed_submit_feedback);
        }
    }
}
