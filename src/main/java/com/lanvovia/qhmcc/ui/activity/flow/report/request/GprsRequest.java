/*
 * Parses the six-month flow response. On success Gson converts the list array into FlowItem
 * objects and sends them as message 1. On failure it sends message 2 with resultDesc.
 */
package com.lanvovia.qhmcc.ui.activity.flow.report.request;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvovia.qhmcc.net.ResponseCallback;
import com.lanvovia.qhmcc.ui.activity.flow.report.model.FlowItem;

import org.json.JSONObject;

import java.util.List;

/**
 * 近六个月的流量（/queryGprs queryGprsWith6Months）：成功发 1（FlowItem 列表），失败发 2
 */
public class GprsRequest extends ResponseCallback {

    public GprsRequest(Handler handler) {
        super(handler);
    }

    @Override
    protected void onNode(JSONObject node) {
        if (isSuccess(node)) {
            // A missing list key gives optJSONArray null. String.valueOf turns that into "null",
            // and Gson returns null, so a successful message 1 can carry a null list.
            List<FlowItem> list = new Gson().fromJson(String.valueOf(node.optJSONArray("list")),
                    new TypeToken<List<FlowItem>>() {
                    }.getType());
            sendMessage(1, list);
        } else {
            sendMessage(2, node.optString("resultDesc"));
        }
    }
}
