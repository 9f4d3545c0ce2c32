/*
 * Parses the my-package response. On success it stamps lastRecord with the current time and
 * converts the "list" array into MealEntity objects with Gson.
 */
package com.lanvovia.qhmcc.ui.activity.meal.provider;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvovia.qhmcc.db.dao.localdb.BusinessRecord;
import com.lanvovia.qhmcc.net.ResponseCallback;
import com.lanvovia.qhmcc.ui.activity.meal.entity.MealEntity;

import org.json.JSONObject;

import java.util.List;

/**
 * 我的套餐（/myPackage getMyPackage）：成功发 2（MealEntity 列表）并记下时间，失败发 1
 */
public class MealDataProvider extends ResponseCallback {

    /**
     * Null until a successful reply arrives.
     */
    private BusinessRecord lastRecord;

    public MealDataProvider(Handler handler) {
        super(handler);
    }

    public BusinessRecord getLastRecord() {
        return lastRecord;
    }

    @Override
    protected void onNode(JSONObject node) {
        if (isSuccess(node)) {
            lastRecord = new BusinessRecord(System.currentTimeMillis());
            // A missing "list" becomes the string "null", which Gson parses to a null list, so
            // message 2 can carry null.
            List<MealEntity> list = new Gson().fromJson(String.valueOf(node.optJSONArray("list")),
                    new TypeToken<List<MealEntity>>() {
                    }.getType());
            sendMessage(2, list);
        } else {
            sendMessage(1, node.optString("resultDesc"));
        }
    }
}
