/*
 * Parses the wallet response. On failure it sends message 2 with resultDesc. On success Gson turns
 * the walletDeposited and walletBack arrays into typed lists, and both lists go into one map keyed
 * by the array names, wrapped in a WalletResponse.
 */
package com.lanvovia.qhmcc.ui.activity.electronic.callback;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvovia.qhmcc.net.ResponseCallback;
import com.lanvovia.qhmcc.ui.activity.electronic.model.ELePurBacItem;
import com.lanvovia.qhmcc.ui.activity.electronic.model.ELePurDetailItem;
import com.lanvovia.qhmcc.ui.activity.electronic.model.WalletResponse;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 电子钱包（/consumeCondition queryEWallet）：成功发 1（WalletResponse），失败发 2
 */
public class WalletQueryCallback extends ResponseCallback {

    public WalletQueryCallback(Handler handler) {
        super(handler);
    }

    @Override
    protected void onNode(JSONObject node) {
        if (!isSuccess(node)) {
            sendMessage(2, node.optString("resultDesc"));
            return;
        }
        Gson gson = new Gson();
        // The map uses the raw List type to match WalletResponse's raw Map, so readers cast each
        // list back to its element type.
        Map<String, List> data = new HashMap<String, List>();
        // A missing array makes optJSONArray return null. String.valueOf then gives "null", which
        // Gson parses to null, so that map value is null rather than an empty list.
        data.put("walletDeposited", gson.<List>fromJson(String.valueOf(node.optJSONArray("walletDeposited")),
                new TypeToken<List<ELePurDetailItem>>() {
                }.getType()));
        data.put("walletBack", gson.<List>fromJson(String.valueOf(node.optJSONArray("walletBack")),
                new TypeToken<List<ELePurBacItem>>() {
                }.getType()));
        // The message is sent only after both lists are parsed, so the handler always receives
        // both keys.
        sendMessage(1, new WalletResponse(data));
    }
}
