/*
 * Sends the revoke request for the row's tradeId and routes the server reply to the adapter's
 * mHandlerTuiDing.
 */
package com.lanvovia.qhmcc.ui.activity.meal.adapter;

import android.os.Handler;
import android.view.View;

import com.lanvovia.qhmcc.net.NetworkUtils;
import com.lanvovia.qhmcc.net.RequestSender;
import com.lanvovia.qhmcc.net.ResponseCallback;
import com.lanvovia.qhmcc.utils.ConfirmDialog;

import org.json.JSONObject;

/**
 * 确认撤销：提交 cancelReservedPackage，结果交给撤销的 handler（成功 1，失败 2，带提示文字）
 */
class RevokeConfirmListener implements View.OnClickListener {

    private final OrderMealAdapter adapter;
    private final int position;

    RevokeConfirmListener(OrderMealAdapter adapter, int position, ConfirmDialog dialog) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Reads getItem(position) at click time, so the trade id comes from whatever item holds
        // that position now.
        RequestSender.send(adapter.mContext,
                NetworkUtils.buildParams(OrderMealAdapter.BUSI_OPRATE_JSON, adapter.getItem(position).getTradeId()),
                new RevokeCallback(adapter.mHandlerTuiDing));
    }

    /**
     * Static, so the callback holds only the handler and not the listener or the adapter.
     */
    private static class RevokeCallback extends ResponseCallback {
        RevokeCallback(Handler handler) {
            super(handler);
        }

        @Override
        protected void onNode(JSONObject node) {
            // The resultDesc text is sent on both outcomes; an absent key gives an empty string.
            sendMessage(isSuccess(node) ? 1 : 2, node.optString("resultDesc"));
        }
    }
}
