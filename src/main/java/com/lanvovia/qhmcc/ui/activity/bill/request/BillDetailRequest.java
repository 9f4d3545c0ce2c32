/*
 * Converts the detail-bill response node into handler messages through ResponseCallback. On
 * success Gson parses the full node into BillDetailResult; a failure is split by resultCode.
 */
package com.lanvovia.qhmcc.ui.activity.bill.request;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanvovia.qhmcc.net.ResponseCallback;
import com.lanvovia.qhmcc.ui.activity.bill.BillDetailActivity;
import com.lanvovia.qhmcc.ui.activity.bill.model.BillDetailResult;

import org.json.JSONObject;

/**
 * 明细账单的应答：成功发 1（BillDetailResult），未登录发 3，其他失败发 2（提示文字）
 */
public class BillDetailRequest extends ResponseCallback {

    public BillDetailRequest(Handler handler, BillDetailActivity activity) {
        super(handler);
    }

    @Override
    protected void onNode(JSONObject node) {
        if (isSuccess(node)) {
            sendMessage(1, new Gson().fromJson(node.toString(), BillDetailResult.class));
        } else {
            // Only resultCode "-2" maps to 3. Any other code, or a missing one read as an empty
            // string, maps to 2 with resultDesc as the text; for example, code "9" gives message
            // 2.
            sendMessage("-2".equals(node.optString("resultCode")) ? 3 : 2, node.optString("resultDesc"));
        }
    }
}
