/*
 * Turns the revoke reply into a dialog through busiSuccDialog: what 1 shows the server's text, and
 * any other what shows a fixed string.
 */
package com.lanvovia.qhmcc.ui.activity.meal.adapter;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.qhmcc.R;

/**
 * 撤销的结果：成功时显示服务端的提示（随后刷新列表），否则显示撤销失败
 */
class UnsubscribeHandler extends Handler {

    private final OrderMealAdapter adapter;

    UnsubscribeHandler(OrderMealAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            adapter.busiSuccDialog((String) msg.obj);
        } else {
            // The server's failure text in msg.obj is ignored here.
            adapter.busiSuccDialog(adapter.mContext.getString(R.string.order_meal_revoke_fail_old));
        }
    }
}
