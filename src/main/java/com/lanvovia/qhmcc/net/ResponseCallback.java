/*
 * Turns a text answer into one JSON node and routes the outcome to a Handler. onSuccess parses the
 * body, caches it under cacheKey when RequestSender has set one and the node succeeded, and then
 * calls the subclass's onNode, which reports through sendMessage. Any exception on the way,
 * including one thrown by onNode, becomes message 99999.
 */
package com.lanvovia.qhmcc.net;

import android.os.Handler;

import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * 旧版接口应答的基类：取出应答里的节点（{resultCode, resultDesc, ...}）交给 onNode，结果以消息发给
 * handler。网络失败发 88888，应答无法解析发 99999。
 */
public abstract class ResponseCallback extends TextHttpResponseHandler {

    /**
     * May be null, in which case sendMessage drops every result.
     */
    protected final Handler handler;

    /** 应答需要缓存时由 RequestSender 设置 */
    String cacheKey;

    public ResponseCallback(Handler handler) {
        super("UTF-8");
        this.handler = handler;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String body) {
        try {
            JSONObject json = new JSONObject(body);
            // The node is whatever sits under the first key, e.g. {"r":{"resultCode":"0"}} gives
            // {"resultCode":"0"}. An empty object makes next() throw, which ends as 99999.
            JSONObject node = json.getJSONObject(json.keys().next());
            if (cacheKey != null && isSuccess(node)) {
                // Caching runs before onNode, so a successful body stays cached even if onNode
                // then throws.
                RequestSender.cache(cacheKey, body.getBytes("UTF-8"));
            }
            onNode(node);
        } catch (Exception e) {
            sendMessage(99999, null);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String body, Throwable throwable) {
        sendMessage(88888, null);
    }

    /** 处理应答节点 */
    protected abstract void onNode(JSONObject node) throws JSONException;

    protected static boolean isSuccess(JSONObject node) {
        // A missing resultCode reads as an empty string and counts as failure; a numeric 0 is read
        // by optString as "0" and counts as success.
        return "0".equals(node.optString("resultCode"));
    }

    protected void sendMessage(int what, Object obj) {
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(what, obj));
        }
    }
}
