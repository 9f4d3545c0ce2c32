/*
 * Handles the get-user-avatar response: sends message 1 with the current avatarUrl, or null on
 * failure, then message 2 with the avatars array if the response has one.
 */
package com.lanvovia.qhmcc.ui.activity.home.callback;

import android.os.Handler;

import com.lanvovia.qhmcc.net.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 头像地址（/userAvatar getUserAvatar）：发 1，地址；没有头像时发空。应答带可选头像时再发 2，地址的
 * JSONArray
 */
public class AvatarQueryCallback2 extends ResponseCallback {

    public AvatarQueryCallback2(Handler handler) {
        super(handler);
    }

    @Override
    protected void onNode(JSONObject node) {
        sendMessage(1, isSuccess(node) ? node.optString("avatarUrl") : null);
        // The avatars array is checked whatever the success flag says, so message 2 can follow a
        // null message 1.
        JSONArray avatars = node.optJSONArray("avatars");
        if (avatars != null) {
            sendMessage(2, avatars);
        }
    }
}
