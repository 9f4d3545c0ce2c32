/*
 * Reply parser for both adding and deleting a family member; it reuses FamilyListResponseHandler's
 * DONE and FAILED codes, so FamilyHandler treats both alike, with resultDesc as the message.
 */
package com.lanvovia.qhmcc.ui.activity.broadband.handler;

import android.os.Handler;

import com.lanvovia.qhmcc.net.ResponseCallback;

import org.json.JSONObject;

/**
 * 添加或删除亲情号码（/familyNet）：成功发 DONE，被拒发 FAILED，都带服务端的提示
 */
public class FamilyAddResponseHandler extends ResponseCallback {

    public FamilyAddResponseHandler(Handler handler) {
        super(handler);
    }

    @Override
    protected void onNode(JSONObject node) {
        sendMessage(isSuccess(node) ? FamilyListResponseHandler.DONE : FamilyListResponseHandler.FAILED,
                node.optString("resultDesc"));
    }
}
