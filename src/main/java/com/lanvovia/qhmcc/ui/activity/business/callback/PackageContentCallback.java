/*
 * Parses the reply that describes what a package contains. Only success produces a message for the
 * handler.
 */
package com.lanvovia.qhmcc.ui.activity.business.callback;

import android.os.Handler;

import com.lanvovia.qhmcc.net.ResponseCallback;

import org.json.JSONObject;

/**
 * 套餐包含的内容（business getPackageContent）：成功发 CONTENT（内容说明），失败不发
 */
public class PackageContentCallback extends ResponseCallback {

    public static final int CONTENT = 3;

    public PackageContentCallback(Handler handler) {
        super(handler);
    }

    @Override
    protected void onNode(JSONObject node) {
        if (isSuccess(node)) {
            // A missing content key yields an empty string rather than null.
            sendMessage(CONTENT, node.optString("content"));
        }
    }
}
