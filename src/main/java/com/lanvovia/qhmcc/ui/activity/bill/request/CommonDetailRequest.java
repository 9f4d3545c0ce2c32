/*
 * Turns the detail-list response into a message. When isSuccess holds, Gson maps the whole node to
 * CommonDetailResult and sends it as 1. Otherwise 2 carries resultDesc, which is an empty string
 * if that key is absent.
 */
package com.lanvovia.qhmcc.ui.activity.bill.request;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanvovia.qhmcc.net.ResponseCallback;
import com.lanvovia.qhmcc.ui.activity.bill.model.CommonDetailResult;

import org.json.JSONObject;

/**
 * 详单的应答：成功发 1（CommonDetailResult），失败发 2（提示文字）
 */
public class CommonDetailRequest extends ResponseCallback {

    public CommonDetailRequest(Handler handler) {
        super(handler);
    }

    @Override
    protected void onNode(JSONObject node) {
        if (isSuccess(node)) {
            sendMessage(1, new Gson().fromJson(node.toString(), CommonDetailResult.class));
        } else {
            sendMessage(2, node.optString("resultDesc"));
        }
    }
}
