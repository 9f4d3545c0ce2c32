/*
 * Turns a change-password reply, which ResponseCallback delivers to onNode as JSON, into one
 * handler message; obj is the server's resultDesc for both outcomes, or an empty string when that
 * key is missing.
 */
package com.lanvovia.qhmcc.ui.activity.pwd.callback;

import android.os.Handler;

import com.lanvovia.qhmcc.net.ResponseCallback;

import org.json.JSONObject;

/**
 * 修改密码的应答：成功发 10018，失败发 10006（提示文字）
 */
public class ChangePwdCallback extends ResponseCallback {

    public ChangePwdCallback(Handler handler) {
        super(handler);
    }

    @Override
    protected void onNode(JSONObject node) {
        if (isSuccess(node)) {
            sendMessage(10018, node.optString("resultDesc"));
        } else {
            sendMessage(10006, node.optString("resultDesc"));
        }
    }
}
