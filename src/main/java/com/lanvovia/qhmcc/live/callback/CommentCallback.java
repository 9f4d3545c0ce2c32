/*
 * Turns the response node of a comment or reply post into handler message 1 or 2, each carrying
 * resultDesc; a missing resultDesc gives empty text.
 */
package com.lanvovia.qhmcc.live.callback;

import android.os.Handler;

import com.lanvovia.qhmcc.net.ResponseCallback;

import org.json.JSONObject;

/**
 * 发表评论或回复（/spotVideo addSportViewDiscuss）：成功发 1（提示文字），失败发 2（提示文字）
 */
public class CommentCallback extends ResponseCallback {

    public CommentCallback(Handler handler) {
        super(handler);
    }

    @Override
    protected void onNode(JSONObject node) {
        if (isSuccess(node)) {
            sendMessage(1, node.optString("resultDesc"));
        } else {
            sendMessage(2, node.optString("resultDesc"));
        }
    }
}
