/*
 * Turns the client-info response into a Handler message. On success the whole node, not a
 * sub-object, is mapped onto UserInfoBean.
 */
package com.lanvovia.qhmcc.ui.activity.userinfo.callback;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanvovia.qhmcc.net.ResponseCallback;
import com.lanvovia.qhmcc.ui.activity.userinfo.bean.UserInfoBean;

import org.json.JSONObject;

/**
 * 客户资料的应答：成功发 1（UserInfoBean），失败发 2（提示文字）
 */
public class UserInfoCallback extends ResponseCallback {

    public UserInfoCallback(Handler handler) {
        super(handler);
    }

    @Override
    protected void onNode(JSONObject node) {
        if (isSuccess(node)) {
            sendMessage(1, new Gson().fromJson(node.toString(), UserInfoBean.class));
        } else {
            // optString yields an empty string when resultDesc is missing, so what 2 never carries
            // null.
            sendMessage(2, node.optString("resultDesc"));
        }
    }
}
