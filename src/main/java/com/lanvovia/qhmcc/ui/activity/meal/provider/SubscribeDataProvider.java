/*
 * Parses the reservation query response, converting "list" into OrderMealItem objects through a
 * TypeToken. Unlike MealDataProvider, it keeps no time record.
 */
package com.lanvovia.qhmcc.ui.activity.meal.provider;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvovia.qhmcc.net.ResponseCallback;
import com.lanvovia.qhmcc.ui.activity.meal.model.OrderMealItem;

import org.json.JSONObject;

import java.util.List;

/**
 * 预约的套餐（/myPackage queryReservedPackage）：成功发 2（OrderMealItem 列表），失败发 1
 */
public class SubscribeDataProvider extends ResponseCallback {

    public SubscribeDataProvider(Handler handler) {
        super(handler);
    }

    @Override
    protected void onNode(JSONObject node) {
        if (isSuccess(node)) {
            // An absent "list" gives String.valueOf(null), which is "null"; Gson returns that as
            // null, so message 2 may carry a null list.
            List<OrderMealItem> list = new Gson().fromJson(String.valueOf(node.optJSONArray("list")),
                    new TypeToken<List<OrderMealItem>>() {
                    }.getType());
            sendMessage(2, list);
        } else {
            sendMessage(1, node.optString("resultDesc"));
        }
    }
}
