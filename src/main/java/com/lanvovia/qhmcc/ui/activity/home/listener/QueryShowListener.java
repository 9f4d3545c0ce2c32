/*
 * Turns one queryShow response into up to two handler messages, a prompt and an ad. It does not
 * check the result status.
 */
package com.lanvovia.qhmcc.ui.activity.home.listener;

import android.os.Handler;

import com.lanvovia.qhmcc.net.ResponseCallback;
import com.lanvovia.qhmcc.ui.activity.home.ad.AdMessage;
import com.lanvovia.qhmcc.ui.activity.home.prompt.bean.PromptInfo;

import org.json.JSONObject;

/**
 * queryShow 的应答：有提示（show）时发 102（PromptInfo），有广告（ad）时发 277（AdMessage）
 */
public class QueryShowListener extends ResponseCallback {

    public QueryShowListener(Handler handler) {
        super(handler);
    }

    @Override
    protected void onNode(JSONObject node) {
        // The two parts are independent, so a response can yield neither, either or both messages;
        // the prompt is sent first. Missing fields inside a part become "" through optString.
        JSONObject show = node.optJSONObject("show");
        if (show != null) {
            sendMessage(102, new PromptInfo(show.optString("type"), show.optString("content"), show.optString("flag")));
        }
        JSONObject ad = node.optJSONObject("ad");
        if (ad != null) {
            sendMessage(277, new AdMessage(ad.optString("imageUrl"), ad.optString("linkUrl")));
        }
    }
}
