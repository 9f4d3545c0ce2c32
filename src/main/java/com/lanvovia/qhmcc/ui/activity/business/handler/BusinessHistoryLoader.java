/*
 * Parses the business history reply for the handler. On success it also records when the data
 * arrived, in a BusinessRecord that callers read through getCacheRecord.
 */
package com.lanvovia.qhmcc.ui.activity.business.handler;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanvovia.qhmcc.db.dao.localdb.BusinessRecord;
import com.lanvovia.qhmcc.net.ResponseCallback;
import com.lanvovia.qhmcc.ui.activity.business.bean.BusinessHistoryResult;

import org.json.JSONObject;

/**
 * 业务办理记录（/business queryBisHistory）：成功发 2（BusinessHistoryResult）并记下时间，失败发 1
 */
public class BusinessHistoryLoader extends ResponseCallback {

    /**
     * Null until the first successful reply. Each later success replaces it.
     */
    private BusinessRecord cacheRecord;

    public BusinessHistoryLoader(Handler handler) {
        super(handler);
    }

    public BusinessRecord getCacheRecord() {
        return cacheRecord;
    }

    @Override
    protected void onNode(JSONObject node) {
        if (isSuccess(node)) {
            // The timestamp, in milliseconds, is taken before the message is posted, so a handler
            // that reads getCacheRecord already sees it.
            cacheRecord = new BusinessRecord(System.currentTimeMillis());
            // The whole node is parsed, so monthList and historyList must be top-level keys of the
            // node.
            sendMessage(2, new Gson().fromJson(node.toString(), BusinessHistoryResult.class));
        } else {
            sendMessage(1, node.optString("resultDesc"));
        }
    }
}
