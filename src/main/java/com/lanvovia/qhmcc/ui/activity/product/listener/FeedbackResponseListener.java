/*
 * Turns the feedback response node into a handler message with what 10099, and uses the base
 * class's isSuccess check to pick the string.
 */
package com.lanvovia.qhmcc.ui.activity.product.listener;

import android.os.Handler;

import com.lanvovia.qhmcc.net.ResponseCallback;

import org.json.JSONObject;

/**
 * 提交意见反馈的应答：发 10099，"1" 为成功，"0" 为失败
 */
public class FeedbackResponseListener extends ResponseCallback {

    public FeedbackResponseListener(Handler handler) {
        super(handler);
    }

    @Override
    protected void onNode(JSONObject node) {
        sendMessage(10099, isSuccess(node) ? "1" : "0");
    }
}
