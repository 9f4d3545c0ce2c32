/*
 * Sends the carousel entries as message 5, parsed from the "list" array with HomeDataLoader.list.
 */
package com.lanvovia.qhmcc.ui.activity.home.loader;

import android.os.Handler;

import com.lanvovia.qhmcc.net.ResponseCallback;
import com.lanvovia.qhmcc.ui.activity.home.bean.BannerItem;

import org.json.JSONObject;

/**
 * 首页轮播（/home getSlidingActivity）：发 5，BannerItem 列表
 */
public class SlidingDataLoader extends ResponseCallback {

    public SlidingDataLoader(Handler handler) {
        super(handler);
    }

    @Override
    protected void onNode(JSONObject node) {
        // A failed response sends no message. A successful one without a list still sends an empty
        // list.
        if (isSuccess(node)) {
            sendMessage(5, HomeDataLoader.list(node.optJSONArray("list"), BannerItem.class));
        }
    }
}
