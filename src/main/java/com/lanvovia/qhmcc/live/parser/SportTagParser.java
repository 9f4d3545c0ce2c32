/*
 * Passes the list array of a tag response to LiveHomeCallback.onSportTags. A failed result and an
 * HTTP failure both go to onFailure, and no handler is used because null goes to the base class.
 */
package com.lanvovia.qhmcc.live.parser;

import com.lanvovia.qhmcc.live.LiveHomeCallback;
import com.lanvovia.qhmcc.net.ResponseCallback;

import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * 景点标签（/spotVideo querySportTag）交给景点列表
 */
public class SportTagParser extends ResponseCallback {

    private final LiveHomeCallback callback;

    public SportTagParser(LiveHomeCallback callback) {
        super(null);
        this.callback = callback;
    }

    @Override
    protected void onNode(JSONObject node) {
        if (isSuccess(node)) {
            callback.onSportTags(node.optJSONArray("list"));
        } else {
            callback.onFailure();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String body, Throwable throwable) {
        callback.onFailure();
    }
}
