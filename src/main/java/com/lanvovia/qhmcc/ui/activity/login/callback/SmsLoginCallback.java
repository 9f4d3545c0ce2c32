/*
 * SMS-code login response handler. Success parses the entire response node with Gson into a
 * LoginUserBean; failure forwards resultDesc, or an empty string when the key is missing.
 */
package com.lanvovia.qhmcc.ui.activity.login.callback;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanvovia.qhmcc.net.ResponseCallback;
import com.lanvovia.qhmcc.ui.bean.LoginUserBean;

import org.json.JSONObject;

/**
 * 短信验证码登录的应答：成功发 10007（LoginUserBean），失败发 10008（提示文字）
 */
public class SmsLoginCallback extends ResponseCallback {

    public SmsLoginCallback(Handler handler) {
        super(handler);
    }

    @Override
    protected void onNode(JSONObject node) {
        if (isSuccess(node)) {
            sendMessage(10007, new Gson().fromJson(node.toString(), LoginUserBean.class));
        } else {
            sendMessage(10008, node.optString("resultDesc"));
        }
    }
}
