/*
 * Handles the my-center response: on success it records the refresh time in CacheStore and sends
 * message 1 with the response parsed into HomeInfo; on failure it sends message 2 with no object.
 */
package com.lanvovia.qhmcc.ui.activity.home.callback;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.net.ResponseCallback;
import com.lanvovia.qhmcc.ui.activity.home.model.HomeInfo;
import com.lanvovia.qhmcc.util.CacheStore;

import org.json.JSONObject;

/**
 * 我的移动（/myCenter queryMyCenterInfo）：成功发 HomeInfo 并记下刷新时间，否则发 null
 */
public class MyCenterCallback extends ResponseCallback {

    public MyCenterCallback(Handler handler) {
        super(handler);
    }

    @Override
    protected void onNode(JSONObject node) {
        if (isSuccess(node)) {
            // The key is the user's number followed by myCenter, so each number keeps its own
            // last-refresh time in milliseconds.
            CacheStore.getInstance(MainApplication.getInstance()).put(
                    MainApplication.getInstance().getMobile2() + "myCenter", String.valueOf(System.currentTimeMillis()));
            // Gson maps the whole node onto HomeInfo; fields it cannot match keep their default
            // values.
            sendMessage(1, new Gson().fromJson(node.toString(), HomeInfo.class));
        } else {
            sendMessage(2, null);
        }
    }
}
