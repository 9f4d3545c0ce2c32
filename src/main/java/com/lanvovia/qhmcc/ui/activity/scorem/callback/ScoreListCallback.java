/*
 * Decodes the whole reply node with Gson into a ScoreSummary, matching JSON keys to the model's
 * field names, and sends it as obj; on failure obj is resultDesc instead.
 */
package com.lanvovia.qhmcc.ui.activity.scorem.callback;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanvovia.qhmcc.net.ResponseCallback;
import com.lanvovia.qhmcc.ui.activity.scorem.model.ScoreSummary;

import org.json.JSONObject;

/**
 * 积分概况（/persInfoService queryUserIntegralHistory）：成功发 1（ScoreSummary），失败发 2
 */
public class ScoreListCallback extends ResponseCallback {

    public ScoreListCallback(Handler handler) {
        super(handler);
    }

    @Override
    protected void onNode(JSONObject node) {
        if (isSuccess(node)) {
            // The full node is parsed again, so top-level name, phone, points and itemList fill
            // the summary, and any missing key leaves its field null.
            sendMessage(1, new Gson().fromJson(node.toString(), ScoreSummary.class));
        } else {
            sendMessage(2, node.optString("resultDesc"));
        }
    }
}
