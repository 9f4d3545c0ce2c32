/*
 * Converts a successful detail response into a LiveDetail and passes it to LiveDetailCallback; a
 * failed result and an HTTP failure both call onFailure.
 */
package com.lanvovia.qhmcc.live.parser;

import android.util.Pair;

import com.google.gson.Gson;
import com.lanvovia.qhmcc.live.LiveDetailCallback;
import com.lanvovia.qhmcc.live.model.LiveDetail;
import com.lanvovia.qhmcc.net.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.Header;

/**
 * 一个景点的直播（/spotVideo querySportView）解析为 LiveDetail，标签 [编号, 名称] 为 Pair
 */
public class LiveDetailParser extends ResponseCallback {

    private final LiveDetailCallback callback;

    public LiveDetailParser(LiveDetailCallback callback) {
        super(null);
        this.callback = callback;
    }

    @Override
    protected void onNode(JSONObject node) {
        if (!isSuccess(node)) {
            callback.onFailure();
            return;
        }
        // Gson maps the node's keys onto LiveDetail's fields by name and skips the transient tags
        // field, which is filled below.
        LiveDetail detail = new Gson().fromJson(node.toString(), LiveDetail.class);
        List tags = new ArrayList();
        JSONArray array = node.optJSONArray("tags");
        // Each tag is an array of code then name, so ["t1","x"] becomes Pair(t1, x); a missing
        // tags array leaves the list empty rather than null.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONArray tag = array.optJSONArray(i);
            tags.add(new Pair<String, String>(tag.optString(0), tag.optString(1)));
        }
        detail.setTags(tags);
        callback.onDetail(detail);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String body, Throwable throwable) {
        callback.onFailure();
    }
}
