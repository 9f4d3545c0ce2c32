/*
 * Response callback for the housekeeper data. On success it records the time in a BusinessRecord
 * and sends the whole response, parsed by Gson into FlowUsageData, as message 1. Otherwise it
 * sends resultDesc as message 2 ("" if absent).
 */
package com.lanvovia.qhmcc.ui.activity.housekeeper.data;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanvovia.qhmcc.db.dao.localdb.BusinessRecord;
import com.lanvovia.qhmcc.net.ResponseCallback;
import com.lanvovia.qhmcc.ui.activity.housekeeper.model.FlowUsageData;

import org.json.JSONObject;

/**
 * 流量管家（/queryGprs querySWGJHome）：成功发 1（FlowUsageData）并记下时间，失败发 2
 */
public class FlowDataRepository extends ResponseCallback {

    /**
     * Null until the first success; a later failure keeps the previous value. Both getters return
     * this field.
     */
    private BusinessRecord lastRecord;

    public FlowDataRepository(Handler handler) {
        super(handler);
    }

    public BusinessRecord getLastRecord() {
        return lastRecord;
    }

    public BusinessRecord getBusinessRecord() {
        return lastRecord;
    }

    @Override
    protected void onNode(JSONObject node) {
        if (isSuccess(node)) {
            lastRecord = new BusinessRecord(System.currentTimeMillis());
            // The whole node is parsed so that Gson finds the mDQLL key at the top level.
            sendMessage(1, new Gson().fromJson(node.toString(), FlowUsageData.class));
        } else {
            sendMessage(2, node.optString("resultDesc"));
        }
    }
}
