/*
 * Maps the scan-login node to what 1 on success or 2 otherwise, and always sends resultDesc as
 * obj.
 */
package com.lanvovia.qhmcc.qrcode.ui.callback;

import android.os.Handler;

import com.lanvovia.qhmcc.net.ResponseCallback;

import org.json.JSONObject;

/**
 * 扫码登录（/smsPwdLogin freeLogin）的应答：成功发 1，失败发 2（提示文字）
 */
public class DecodeResultCallback extends ResponseCallback {

    public DecodeResultCallback(Handler handler) {
        super(handler);
    }

    @Override
    protected void onNode(JSONObject node) {
        // optString gives an empty string when resultDesc is missing, and DecodeHandler then falls
        // back to its own string resource.
        sendMessage(isSuccess(node) ? 1 : 2, node.optString("resultDesc"));
    }
}
