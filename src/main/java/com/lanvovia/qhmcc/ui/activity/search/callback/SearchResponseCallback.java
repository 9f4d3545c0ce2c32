/*
 * Search reply parser; items is static and package-visible so that HotSearchCallback decodes
 * replies the same way.
 */
package com.lanvovia.qhmcc.ui.activity.search.callback;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvovia.qhmcc.net.ResponseCallback;
import com.lanvovia.qhmcc.ui.activity.search.model.SearchResultItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * 搜索结果（/search doSearch）：发 1，SearchResultItem 列表；没有结果时为 null
 */
public class SearchResponseCallback extends ResponseCallback {

    public SearchResponseCallback(Handler handler) {
        super(handler);
    }

    @Override
    protected void onNode(JSONObject node) {
        sendMessage(1, items(node));
    }

    static List<SearchResultItem> items(JSONObject node) {
        JSONArray list = node.optJSONArray("list");
        // A failure, a missing list key and an empty array all return null, never an empty list,
        // so callers test only for null.
        if (!isSuccess(node) || list == null || list.length() == 0) {
            return null;
        }
        // Gson maps each element by field name into a SearchResultItem and skips keys the model
        // lacks.
        return new Gson().fromJson(list.toString(), new TypeToken<List<SearchResultItem>>() {
        }.getType());
    }
}
