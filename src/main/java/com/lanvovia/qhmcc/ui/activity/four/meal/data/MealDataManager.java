/*
 * Parses the 4G plan response. Failure sends FAILED with resultDesc. Success records the current
 * time in lastRecord, then sends LOADED with the first list entry's mealName, or with resultDesc
 * when the list is missing or empty.
 */
package com.lanvovia.qhmcc.ui.activity.four.meal.data;

import android.os.Handler;

import com.lanvovia.qhmcc.db.dao.localdb.BusinessRecord;
import com.lanvovia.qhmcc.net.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的 4G 套餐（/comboFlow getMyCombo）：成功发 LOADED（当前套餐名；没有时为服务端的提示）并记下时间，失败发 FAILED
 */
public class MealDataManager extends ResponseCallback {

    /**
     * Message codes the receiving handler must match in its what field.
     */
    public static final int LOADED = 17;
    public static final int FAILED = 18;

    private BusinessRecord lastRecord;

    public MealDataManager(Handler handler) {
        super(handler);
    }

    public BusinessRecord getLastRecord() {
        return lastRecord;
    }

    @Override
    protected void onNode(JSONObject node) {
        if (!isSuccess(node)) {
            sendMessage(FAILED, node.optString("resultDesc"));
            return;
        }
        // lastRecord is set before the message is sent, so a handler that reads getLastRecord when
        // LOADED arrives sees this load's time. It stays unchanged on failure.
        lastRecord = new BusinessRecord(System.currentTimeMillis());
        JSONArray list = node.optJSONArray("list");
        // An empty list still counts as loaded: for {"list": []}, the text sent is resultDesc, not
        // a plan name.
        sendMessage(LOADED, list != null && list.length() > 0
                ? list.optJSONObject(0).optString("mealName") : node.optString("resultDesc"));
    }
}
