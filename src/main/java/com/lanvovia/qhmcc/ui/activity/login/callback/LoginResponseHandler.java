/*
 * Turns the SMS-code response node into a handler message. On failure the text is the node's
 * resultDesc, or an empty string when it is absent.
 */
package com.lanvovia.qhmcc.ui.activity.login.callback;

import android.os.Handler;

import com.lanvovia.qhmcc.net.ResponseCallback;

import org.json.JSONObject;

/**
 * 下发短信验证码的应答：成功发 10016（"1"），失败发 10006（提示文字）
 */
public class LoginResponseHandler extends ResponseCallback {

    public LoginResponseHandler(Handler handler) {
        super(handler);
    }

    @Override
    protected void onNode(JSONObject node) {
        if (isSuccess(node)) {
            sendMessage(10016, "1");
        } else {
            sendMessage(10006, node.optString("resultDesc"));
        }
    }
}
