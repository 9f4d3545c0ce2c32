/*
 * Response callback for the version check. It also holds lastCheckTime for its callers; onNode
 * never updates that value, so the caller must set it around each request.
 */
package com.lanvovia.qhmcc.ui.activity.home.listener;

import android.os.Handler;

import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.net.ResponseCallback;
import com.lanvovia.qhmcc.ui.activity.home.prompt.bean.PromptInfo;

import org.json.JSONObject;

/**
 * 版本检查：记下上次检查的时间；versionUpgradeInfo 的应答里版本号高于本机时，以 102 发出升级提示
 */
public class HomeSettings extends ResponseCallback {

    private long lastCheckTime;

    public HomeSettings(Handler handler) {
        super(handler);
    }

    public long getLastCheckTime() {
        return lastCheckTime;
    }

    public void setLastCheckTime(long lastCheckTime) {
        this.lastCheckTime = lastCheckTime;
    }

    @Override
    protected void onNode(JSONObject node) {
        // optInt reads a missing versionCode as 0. For example, a server code of 25 against a
        // local 24 sends message 102 with type "1", content "2.5\nnotes" and flag "1". An equal or
        // lower code sends nothing.
        if (isSuccess(node) && node.optInt("versionCode") > MainApplication.getInstance().getVersionCode()) {
            sendMessage(102, new PromptInfo("1", node.optString("versionName") + "\n" + node.optString("description"), "1"));
        }
    }
}
