/*
 * Handles the avatar-change response: sends message 3 on success or 4 on failure, both carrying
 * resultDesc for the handler to show.
 */
package com.lanvovia.qhmcc.ui.activity.home.callback;

import android.os.Handler;

import com.lanvovia.qhmcc.net.ResponseCallback;

import org.json.JSONObject;

/**
 * 更换头像（/userAvatar addUserAvatar）：成功发 3，失败发 4，均带应答的说明
 */
public class AvatarUpdateCallback extends ResponseCallback {

    public AvatarUpdateCallback(Handler handler) {
        super(handler);
    }

    @Override
    protected void onNode(JSONObject node) {
        sendMessage(isSuccess(node) ? 3 : 4, node.optString("resultDesc"));
    }
}
