/*
 * Reports the outcome of checking a number against an ID document with the CHECKED and REFUSED
 * codes declared on the broadband SubmitOrderCallback, so the receiving handler must compare
 * msg.what against those constants.
 */
package com.lanvovia.qhmcc.ui.activity.pwd.callback;

import android.os.Handler;

import com.lanvovia.qhmcc.net.ResponseCallback;
import com.lanvovia.qhmcc.ui.activity.broadband.callback.SubmitOrderCallback;

import org.json.JSONObject;

/**
 * 核对号码与证件（/smsPwdLogin checkUserInfo）：相符发 CHECKED，不符发 REFUSED（提示）
 */
public class CheckUserInfoCallback extends ResponseCallback {

    public CheckUserInfoCallback(Handler handler) {
        super(handler);
    }

    @Override
    protected void onNode(JSONObject node) {
        // obj is resultDesc on both branches; optString gives an empty string when the key is
        // absent.
        sendMessage(isSuccess(node) ? SubmitOrderCallback.CHECKED : SubmitOrderCallback.REFUSED, node.optString("resultDesc"));
    }
}
