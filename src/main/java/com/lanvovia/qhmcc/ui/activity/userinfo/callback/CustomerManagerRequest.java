/*
 * Parses the customer-manager response and posts the outcome to the given Handler. A success posts
 * what 1, carrying either a CustomerManagerData or null. A failure posts what 2, carrying the
 * server's resultDesc text.
 */
package com.lanvovia.qhmcc.ui.activity.userinfo.callback;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanvovia.qhmcc.net.ResponseCallback;
import com.lanvovia.qhmcc.ui.activity.userinfo.bean.CustomerManagerData;

import org.json.JSONObject;

/**
 * 客户经理（/Business queryCustomerManager）：成功发 1（CustomerManagerData，没有客户经理时为 null），
 * 失败发 2（提示文字）
 */
public class CustomerManagerRequest extends ResponseCallback {

    public CustomerManagerRequest(Handler handler) {
        super(handler);
    }

    @Override
    protected void onNode(JSONObject node) {
        if (!isSuccess(node)) {
            sendMessage(2, node.optString("resultDesc"));
        } else if (node.optJSONObject("manager") == null) {
            sendMessage(1, null);
        } else {
            sendMessage(1, new Gson().fromJson(node.optJSONObject("manager").toString(), CustomerManagerData.class));
        }
    }
}
