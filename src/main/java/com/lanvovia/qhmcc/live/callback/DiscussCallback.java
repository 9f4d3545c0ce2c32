/*
 * Sends the whole comment list serialized back to JSON text, so the receiver has to parse it
 * again. A success without a list sends the text "null", and a failure sends resultDesc.
 */
package com.lanvovia.qhmcc.live.callback;

import android.os.Handler;

import com.lanvovia.qhmcc.net.ResponseCallback;

import org.json.JSONObject;

/**
 * 景点的全部评论（/spotVideo sportViewAllDiscuss）：成功发 1（评论列表的 JSON 文字），失败发 2（提示文字）
 */
public class DiscussCallback extends ResponseCallback {

    public DiscussCallback(Handler handler) {
        super(handler);
    }

    @Override
    protected void onNode(JSONObject node) {
        if (isSuccess(node)) {
            sendMessage(1, String.valueOf(node.optJSONArray("list")));
        } else {
            sendMessage(2, node.optString("resultDesc"));
        }
    }
}
