/*
 * Handles the answer to the comment-detail request. progressDialog5 is closed first for any
 * message. A what of 1 passes obj to PlDetailActivity.access$3900, and any other value calls
 * hideViews.
 */
package com.lanvovia.qhmcc.live;

import android.os.Handler;
import android.os.Message;

/**
 * 一条评论的应答：1 显示评论及回复，其余收起评论各项；都关闭加载框
 */
class DetailResponseHandler extends Handler {

    private final PlDetailActivity activity;

    DetailResponseHandler(PlDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.progressDialog5.dismiss();
        if (msg.what == 1) {
            PlDetailActivity.access$3900(activity, msg.obj);
        } else {
            activity.hideViews();
        }
    }
}
