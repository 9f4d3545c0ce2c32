/*
 * Parses the combo usage response. On success the whole node becomes a MealInfo and lastRecord is
 * stamped with the current time.
 */
package com.lanvovia.qhmcc.ui.activity.meal.loader;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanvovia.qhmcc.db.dao.localdb.BusinessRecord;
import com.lanvovia.qhmcc.net.ResponseCallback;
import com.lanvovia.qhmcc.ui.activity.meal.model.MealInfo;

import org.json.JSONObject;

/**
 * 套餐用量（/comboFlow queryPkgUsedInfo）：成功发 111111（MealInfo）并记下时间，失败发 22222
 */
public class MealDataLoader extends ResponseCallback {

    /**
     * Null until the first success; a failure leaves the previous record in place.
     */
    private BusinessRecord lastRecord;

    public MealDataLoader(Handler handler) {
        super(handler);
    }

    public BusinessRecord getLastRecord() {
        return lastRecord;
    }

    @Override
    protected void onNode(JSONObject node) {
        if (isSuccess(node)) {
            lastRecord = new BusinessRecord(System.currentTimeMillis());
            // Stamped before sending, so a handler that reads getLastRecord sees the new time.
            sendMessage(111111, new Gson().fromJson(node.toString(), MealInfo.class));
        } else {
            sendMessage(22222, node.optString("resultDesc"));
        }
    }
}
