/*
 * Maps a password-login response onto handler messages. On success Gson parses the whole node into
 * a LoginUserBean; on failure resultDesc, or an empty string, is sent.
 */
package com.lanvovia.qhmcc.ui.activity.login.callback;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanvovia.qhmcc.net.ResponseCallback;
import com.lanvovia.qhmcc.ui.bean.LoginUserBean;

import org.json.JSONObject;

/**
 * 密码登录的应答：成功发 10005（LoginUserBean），失败发 10006（提示文字）
 */
public class PwdLoginCallback extends ResponseCallback {

    public PwdLoginCallback(Handler handler) {
        super(handler);
    }

    @Override
    protected void onNode(JSONObject node) {
        if (isSuccess(node)) {
            sendMessage(10005, new Gson().fromJson(node.toString(), LoginUserBean.class));
        } else {
            sendMessage(10006, node.optString("resultDesc"));
        }
    }
}
