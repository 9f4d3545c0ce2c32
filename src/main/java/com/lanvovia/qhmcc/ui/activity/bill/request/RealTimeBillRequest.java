/*
 * Unlike the other bill requests it parses nothing. On success the JSONObject node itself is the
 * payload of message 1, and the receiver reads it field by field. On failure resultDesc is sent as
 * 2.
 */
package com.lanvovia.qhmcc.ui.activity.bill.request;

import android.os.Handler;

import com.lanvovia.qhmcc.net.ResponseCallback;

import org.json.JSONObject;

/**
 * 实时话费（/consumeCondition queryRealTimeCalls）：成功发 1（应答节点：userName、time、balance、
 * realTimeFee），失败发 2（提示文字）
 */
public class RealTimeBillRequest extends ResponseCallback {

    public RealTimeBillRequest(Handler handler) {
        super(handler);
    }

    @Override
    protected void onNode(JSONObject node) {
        if (isSuccess(node)) {
            sendMessage(1, node);
        } else {
            sendMessage(2, node.optString("resultDesc"));
        }
    }
}
