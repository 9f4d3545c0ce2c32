/*
 * Maps the share-log reply to message 1 with obj "1" or "0"; failure has no code of its own, so
 * the receiver must read obj.
 */
package com.lanvovia.qhmcc.ui.activity.share.handler;

import android.os.Handler;

import com.lanvovia.qhmcc.net.ResponseCallback;

import org.json.JSONObject;

/**
 * 记分享日志（/activity saveShareLog）的应答：发 1，"1" 为已记下
 */
public class ShareLogHandler extends ResponseCallback {

    public ShareLogHandler(Handler handler) {
        super(handler);
    }

    @Override
    protected void onNode(JSONObject node) {
        sendMessage(1, isSuccess(node) ? "1" : "0");
    }
}
