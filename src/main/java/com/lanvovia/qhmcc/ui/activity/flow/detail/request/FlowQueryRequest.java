/*
 * Parses the flow detail response. On success Gson maps the whole response object onto
 * FlowSummaryInfo by field name, so response keys must match those field names. On failure it
 * sends message 2 with resultDesc.
 */
package com.lanvovia.qhmcc.ui.activity.flow.detail.request;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanvovia.qhmcc.net.ResponseCallback;
import com.lanvovia.qhmcc.ui.activity.flow.detail.bean.FlowSummaryInfo;

import org.json.JSONObject;

/**
 * 流量详情（/comboFlow queryUserGprs）：成功发 1（FlowSummaryInfo），失败发 2
 */
public class FlowQueryRequest extends ResponseCallback {

    public FlowQueryRequest(Handler handler) {
        super(handler);
    }

    @Override
    protected void onNode(JSONObject node) {
        if (isSuccess(node)) {
            // The node is turned back into text so that Gson, not org.json, maps it.
            sendMessage(1, new Gson().fromJson(node.toString(), FlowSummaryInfo.class));
        } else {
            sendMessage(2, node.optString("resultDesc"));
        }
    }
}
