/*
 * Turns the submit response into message 10099. The object is the string "1" when isSuccess
 * accepts the node and "0" otherwise, so the receiver must compare strings.
 */
package com.lanvovia.qhmcc.ui.activity.contantwe.callback;

import android.os.Handler;

import com.lanvovia.qhmcc.net.ResponseCallback;

import org.json.JSONObject;

/**
 * 提交联系我们的应答：发 10099，"1" 为成功，"0" 为失败
 */
public class FeedbackSubmitCallback extends ResponseCallback {

    public FeedbackSubmitCallback(Handler handler) {
        super(handler);
    }

    @Override
    protected void onNode(JSONObject node) {
        sendMessage(10099, isSuccess(node) ? "1" : "0");
    }
}
