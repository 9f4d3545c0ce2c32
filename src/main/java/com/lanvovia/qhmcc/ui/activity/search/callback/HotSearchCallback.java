/*
 * Reuses SearchResponseCallback.items, so a failed reply, a missing list and an empty array all
 * arrive as message 2 with obj null.
 */
package com.lanvovia.qhmcc.ui.activity.search.callback;

import android.os.Handler;

import com.lanvovia.qhmcc.net.ResponseCallback;

import org.json.JSONObject;

/**
 * 热门搜索（/search queryHOTSearch）：发 2，SearchResultItem 列表
 */
public class HotSearchCallback extends ResponseCallback {

    public HotSearchCallback(Handler handler) {
        super(handler);
    }

    @Override
    protected void onNode(JSONObject node) {
        sendMessage(2, SearchResponseCallback.items(node));
    }
}
