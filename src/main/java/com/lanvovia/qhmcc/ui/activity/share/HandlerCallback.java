/*
 * Handler.Callback that gets the outcome code and the platform name from PlatformListener on the
 * main thread and sets the activity's result before finishing it.
 */
package com.lanvovia.qhmcc.ui.activity.share;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.lanvovia.qhmcc.R;

/**
 * 分享结束：记分享日志，以结果码 1 返回（call_back、share_id、SUCCESS）并关闭；取消时只关闭
 */
class HandlerCallback implements Handler.Callback {

    private final ShareActivity activity;

    HandlerCallback(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // -1 is cancel: no log, no toast and no result are set here, only finish.
        if (msg.what != -1) {
            boolean success = msg.what == 1;
            activity.saveShareLog((String) msg.obj, success);
            activity.showToast(success ? R.string.toast_share_success : R.string.toast_share_fail);
            Intent data = new Intent();
            data.putExtra("call_back", activity.shareBean.getCallBack());
            data.putExtra("share_id", activity.shareBean.getShareId());
            // SUCCESS is 1 only for what 1; an error, what 0, gives 0.
            data.putExtra("SUCCESS", success ? 1 : 0);
            activity.setResult(1, data);
        }
        activity.finish();
        // Returning true marks the message as handled.
        return true;
    }
}
