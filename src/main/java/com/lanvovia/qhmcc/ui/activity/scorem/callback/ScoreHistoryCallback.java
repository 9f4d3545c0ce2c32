/*
 * Converts a successful points-record reply into a Bundle holding the name and phone strings and
 * the list array, which Gson decodes into ScoreMHistoryItem objects; a failure returns before any
 * parsing.
 */
package com.lanvovia.qhmcc.ui.activity.scorem.callback;

import android.os.Bundle;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvovia.qhmcc.net.ResponseCallback;
import com.lanvovia.qhmcc.ui.activity.scorem.model.ScoreMHistoryItem;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 积分记录（/persInfoService queryUserIntegral）：成功发 1，Bundle（name、phone、scoreMList），失败发 2
 */
public class ScoreHistoryCallback extends ResponseCallback {

    public ScoreHistoryCallback(Handler handler) {
        super(handler);
    }

    @Override
    protected void onNode(JSONObject node) {
        if (!isSuccess(node)) {
            // On failure obj is only resultDesc, not a Bundle, so the receiver must check what
            // before casting.
            sendMessage(2, node.optString("resultDesc"));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("name", node.optString("name"));
        bundle.putString("phone", node.optString("phone"));
        // When list is missing or is not an array, "[]" is parsed instead, so items is an empty
        // list rather than null.
        String list = node.optJSONArray("list") != null ? node.optJSONArray("list").toString() : "[]";
        ArrayList<ScoreMHistoryItem> items = new Gson().fromJson(list, new TypeToken<ArrayList<ScoreMHistoryItem>>() {
        }.getType());
        // putSerializable works because both ArrayList and ScoreMHistoryItem are Serializable; the
        // receiver reads the list back under scoreMList.
        bundle.putSerializable("scoreMList", items);
        sendMessage(1, bundle);
    }
}
