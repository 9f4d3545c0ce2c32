/*
 * Parses the home response once and sends it out as several handler messages, one for each area of
 * the home screen. The order is blocks, notices, scrolling messages, then the optional dialog. The
 * static list helper is shared with SlidingDataLoader.
 */
package com.lanvovia.qhmcc.ui.activity.home.loader;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvovia.qhmcc.net.ResponseCallback;
import com.lanvovia.qhmcc.ui.activity.home.model.DialogItem;
import com.lanvovia.qhmcc.ui.activity.home.model.HomeItem;
import com.lanvovia.qhmcc.ui.activity.home.model.HomeMessage;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页数据（/home home）：依次发出
 * 1 区块（键 1 流量、2 优惠、3 商城，值为 HomeItem 列表），2 公告文字列表，4 滚动消息（HomeMessage），
 * 有公告弹窗时再发 3（DialogItem）；失败发 88888/99999
 */
public class HomeDataLoader extends ResponseCallback {

    public HomeDataLoader(Handler handler) {
        super(handler);
    }

    @Override
    protected void onNode(JSONObject node) {
        // On failure only 99999 with resultDesc is sent, so none of the content messages arrive.
        if (!isSuccess(node)) {
            sendMessage(99999, node.optString("resultDesc"));
            return;
        }
        // All three block keys are always present. A missing or non-array field gives an empty
        // list, not null.
        Map<Integer, List<HomeItem>> blocks = new HashMap<Integer, List<HomeItem>>();
        blocks.put(1, list(node.optJSONArray("flow"), HomeItem.class));
        blocks.put(2, list(node.optJSONArray("offers"), HomeItem.class));
        blocks.put(3, list(node.optJSONArray("market"), HomeItem.class));
        sendMessage(1, blocks);
        sendMessage(2, list(node.optJSONArray("notices"), String.class));
        sendMessage(4, list(node.optJSONArray("messages"), HomeMessage.class));
        JSONObject dialog = node.optJSONObject("dialog");
        if (dialog != null) {
            sendMessage(3, new Gson().fromJson(dialog.toString(), DialogItem.class));
        }
    }

    /**
     * A null array returns a new empty list. Otherwise Gson parses the array's JSON text into a
     * List whose element type is built with TypeToken.getParameterized, so the elements come back
     * as T instead of generic maps. For example, list(["a","b"], String.class) gives ["a","b"].
     */
    static <T> List<T> list(JSONArray array, Class<T> type) {
        if (array == null) {
            return new ArrayList<T>();
        }
        return new Gson().fromJson(array.toString(), TypeToken.getParameterized(List.class, type).getType());
    }
}
