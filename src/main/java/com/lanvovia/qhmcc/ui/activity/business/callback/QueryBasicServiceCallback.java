/*
 * Parses the queryOpenService reply into OpenedBusiness objects with Gson and posts them to the
 * handler. Success uses the code from successWhat, which subclasses can change. Failure always
 * posts FAILED with the server's resultDesc.
 */
package com.lanvovia.qhmcc.ui.activity.business.callback;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvovia.qhmcc.net.ResponseCallback;
import com.lanvovia.qhmcc.ui.activity.business.model.OpenedBusiness;

import org.json.JSONObject;

import java.util.List;

/**
 * 已开通的基本业务（queryOpenService JBFW）：成功发 BASIC（OpenedBusiness 列表），失败发 FAILED（提示）
 */
public class QueryBasicServiceCallback extends ResponseCallback {

    /**
     * LoadHandler tells basic lists from meal lists by BASIC versus MEAL.
     */
    public static final int BASIC = 1;
    public static final int MEAL = 2;
    public static final int FAILED = 3;

    public QueryBasicServiceCallback(Handler handler) {
        super(handler);
    }

    /** 成功时发的消息 */
    protected int successWhat() {
        // Subclasses override only this to change the success code, as QueryMealServiceCallback
        // does.
        return BASIC;
    }

    @Override
    protected void onNode(JSONObject node) {
        if (isSuccess(node)) {
            // The array is turned back into text for Gson. A missing list becomes the text "null",
            // which Gson parses to null, so the message obj can be null.
            List<OpenedBusiness> list = new Gson().fromJson(String.valueOf(node.optJSONArray("list")),
                    new TypeToken<List<OpenedBusiness>>() {
                    }.getType());
            sendMessage(successWhat(), list);
        } else {
            // resultDesc is empty when the key is missing.
            sendMessage(FAILED, node.optString("resultDesc"));
        }
    }
}
