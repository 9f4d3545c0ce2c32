/*
 * Handles the result of an unsubscribe and shows it to the user through the activity's confirm
 * dialog.
 */
package com.lanvovia.qhmcc.ui.activity.business;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.qhmcc.R;

/**
 * 退订的结果：成功时提示服务端的话，否则提示失败
 */
class OperateHandler extends Handler {

    private final HasOpenedBusinessActivity activity;

    OperateHandler(HasOpenedBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Message codes 1 and 2 both carry the server text in obj, as sent by TransactCallback.
        // Any other code shows the query_failed string instead.
        activity.showConfirm(msg.what == 1 || msg.what == 2 ? (String) msg.obj : activity.getString(R.string.query_failed));
    }
}
