/*
 * Settles the all-comments request. progressDialog4 is closed for every message. A what of 1 hands
 * obj to MoreDiscussActivity.access$3900, and any other value shows an error.
 */
package com.lanvovia.qhmcc.live;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.qhmcc.R;

/**
 * 全部评论的应答：1 列出评论，其余提示出错；都关闭加载框
 */
class DiscussResponseHandler extends Handler {

    private final MoreDiscussActivity activity;

    DiscussResponseHandler(MoreDiscussActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.progressDialog4.dismiss();
        if (msg.what == 1) {
            MoreDiscussActivity.access$3900(activity, msg.obj);
        } else {
            // A String obj is shown as sent; otherwise net_work_exception is used.
            activity.showMessage(msg.obj instanceof String ? (String) msg.obj : activity.getString(R.string.net_work_exception));
        }
    }
}
