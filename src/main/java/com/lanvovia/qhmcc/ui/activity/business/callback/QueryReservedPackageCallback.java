/*
 * Turns the reserved-package reply into a single display string for the handler. It uses the
 * message codes of QueryComboCallback.
 */
package com.lanvovia.qhmcc.ui.activity.business.callback;

import android.os.Handler;

import com.lanvovia.qhmcc.net.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 已预约的套餐（/myPackage queryReservedPackage）：成功发 RESERVED（各预约的名称，以顿号隔开；没有时为服务端的提示），
 * 失败发 FAILED
 */
public class QueryReservedPackageCallback extends ResponseCallback {

    public QueryReservedPackageCallback(Handler handler) {
        super(handler);
    }

    @Override
    protected void onNode(JSONObject node) {
        // Failure returns early, so no titles are built.
        if (!isSuccess(node)) {
            sendMessage(QueryComboCallback.FAILED, node.optString("resultDesc"));
            return;
        }
        JSONArray list = node.optJSONArray("list");
        StringBuilder titles = new StringBuilder();
        // A null array skips the loop. The separator goes before every title except the first, so
        // titles A and B give "A、B".
        for (int i = 0; list != null && i < list.length(); i++) {
            titles.append(i == 0 ? "" : "、").append(list.optJSONObject(i).optString("title"));
        }
        // When nothing was appended (no array, an empty array, or only empty titles), resultDesc
        // is sent instead.
        sendMessage(QueryComboCallback.RESERVED, titles.length() > 0 ? titles.toString() : node.optString("resultDesc"));
    }
}
