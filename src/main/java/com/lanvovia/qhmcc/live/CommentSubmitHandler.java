/*
 * Turns the outcome of a comment post into UI. The loading dialog opened by CommentSubmitListener
 * is closed for every message, and then what decides between success and error.
 */
package com.lanvovia.qhmcc.live;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.lanvovia.qhmcc.R;

/**
 * 提交评论的应答：关闭加载框；成功时提示并关闭评论页，否则提示出错
 */
class CommentSubmitHandler extends Handler {

    private final CommentActivity activity;

    CommentSubmitHandler(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.progressDialog2.dismiss();
        if (msg.what == 1) {
            activity.showMessage(activity.getString(R.string.comment_done_live));
            // setResult comes before finish so the screen that opened this one sees RESULT_OK.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            // An error text sent as obj is shown as it is; anything else falls back to
            // net_work_exception.
            activity.showMessage(msg.obj instanceof String ? (String) msg.obj : activity.getString(R.string.net_work_exception));
        }
    }
}
