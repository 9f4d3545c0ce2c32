/*
 * Parses the reply for the user's combos into MealEntity objects with Gson. Success posts COMBO
 * with the list, and failure posts FAILED with the server's text.
 */
package com.lanvovia.qhmcc.ui.activity.business.callback;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvovia.qhmcc.net.ResponseCallback;
import com.lanvovia.qhmcc.ui.activity.meal.entity.MealEntity;

import org.json.JSONObject;

import java.util.List;

/**
 * 我的套餐（/comboFlow getMyCombo）：成功发 COMBO（MealEntity 列表），失败发 FAILED
 */
public class QueryComboCallback extends ResponseCallback {

    public static final int COMBO = 1;
    /**
     * Not sent here. QueryReservedPackageCallback posts RESERVED and FAILED from this class, so
     * both callbacks can feed one handler.
     */
    public static final int RESERVED = 2;
    public static final int FAILED = 3;

    public QueryComboCallback(Handler handler) {
        super(handler);
    }

    @Override
    protected void onNode(JSONObject node) {
        if (isSuccess(node)) {
            // A missing list becomes the text "null", which Gson parses to null, so obj can be
            // null.
            List<MealEntity> list = new Gson().fromJson(String.valueOf(node.optJSONArray("list")),
                    new TypeToken<List<MealEntity>>() {
                    }.getType());
            sendMessage(COMBO, list);
        } else {
            sendMessage(FAILED, node.optString("resultDesc"));
        }
    }
}
