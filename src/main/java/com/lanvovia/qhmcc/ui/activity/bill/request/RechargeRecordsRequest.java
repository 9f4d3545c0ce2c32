/*
 * Reads the list array before checking success, then picks one of three outcomes. Failure sends 2
 * with resultDesc. Success with a missing or empty array sends 1 with an empty string. Otherwise
 * Gson turns the array into a RechargeRecord list, sent as 1.
 */
package com.lanvovia.qhmcc.ui.activity.bill.request;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvovia.qhmcc.net.ResponseCallback;
import com.lanvovia.qhmcc.ui.activity.bill.model.RechargeRecord;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * 充值记录（/persInfoService queryRechargeHistory）：发 1，RechargeRecord 列表；没有记录时为 ""；失败发 2
 */
public class RechargeRecordsRequest extends ResponseCallback {

    public RechargeRecordsRequest(Handler handler) {
        super(handler);
    }

    @Override
    protected void onNode(JSONObject node) {
        // optJSONArray returns null instead of throwing when list is absent or not an array, and
        // the null check below covers that case.
        JSONArray list = node.optJSONArray("list");
        if (!isSuccess(node)) {
            sendMessage(2, node.optString("resultDesc"));
        } else if (list == null || list.length() == 0) {
            sendMessage(1, "");
        } else {
            // The anonymous TypeToken subclass keeps the generic List<RechargeRecord> type, so
            // Gson builds RechargeRecord objects rather than maps.
            List<RechargeRecord> records = new Gson().fromJson(list.toString(), new TypeToken<List<RechargeRecord>>() {
            }.getType());
            sendMessage(1, records);
        }
    }
}
