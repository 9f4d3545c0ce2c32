/*
 * Reads the data-update node and sends message 1 with its url only when resultCode is "0" and the
 * url is non-empty. When there is no update, the handler gets nothing, while network and parse
 * failures still arrive as 88888 or 99999 from the base class.
 */
package com.lanvovia.qhmcc.services.handler;

import android.os.Handler;
import android.text.TextUtils;

import com.lanvovia.qhmcc.net.ResponseCallback;

import org.json.JSONObject;

/**
 * 数据更新检查（/softUpdate dataUpdate）的应答：有新版本时把更新脚本的地址以消息 1 交给服务去下载执行
 */
public class SqlScriptRunner extends ResponseCallback {

    public SqlScriptRunner(Handler handler) {
        super(handler);
    }

    @Override
    protected void onNode(JSONObject node) {
        String url = node.optString("url");
        // A missing url reads as an empty string, so it is treated like no update.
        if (isSuccess(node) && !TextUtils.isEmpty(url)) {
            sendMessage(1, url);
        }
    }
}
