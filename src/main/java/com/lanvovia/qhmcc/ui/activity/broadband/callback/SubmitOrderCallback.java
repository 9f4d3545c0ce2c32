/*
 * Turns an order reply node into a Handler message carrying the server's resultDesc.
 */
package com.lanvovia.qhmcc.ui.activity.broadband.callback;

import android.os.Handler;

import com.lanvovia.qhmcc.net.ResponseCallback;

import org.json.JSONObject;

/**
 * 宽带订单（business orderTrance）：成功发 ORDERED，被拒发 REFUSED，都带服务端的提示
 */
public class SubmitOrderCallback extends ResponseCallback {

    /** 证件核对通过（见 CheckUserInfoCallback） */
    public static final int CHECKED = 1;
    /**
     * ORDERED and REFUSED must differ from CHECKED and from each other because ResultHandler
     * branches on them.
     */
    public static final int ORDERED = 2;
    public static final int REFUSED = 3;

    public SubmitOrderCallback(Handler handler) {
        super(handler);
    }

    @Override
    protected void onNode(JSONObject node) {
        // optString gives an empty string when resultDesc is absent, so obj is still a String.
        sendMessage(isSuccess(node) ? ORDERED : REFUSED, node.optString("resultDesc"));
    }
}
