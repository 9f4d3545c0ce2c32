/*
 * Always sends 10017, so the SMS screen's handler stops its loading animation for both outcomes
 * and decides by comparing obj with "1".
 */
package com.lanvovia.qhmcc.ui.activity.sms.callback;

import android.os.Handler;

import com.lanvovia.qhmcc.net.ResponseCallback;

import org.json.JSONObject;

/**
 * 校验短信验证码的应答：发 10017，"1" 为通过，"0" 为不通过
 */
public class SmsCodeVerifyCallback extends ResponseCallback {

    public SmsCodeVerifyCallback(Handler handler) {
        super(handler);
    }

    @Override
    protected void onNode(JSONObject node) {
        sendMessage(10017, isSuccess(node) ? "1" : "0");
    }
}
