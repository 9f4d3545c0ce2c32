/*
 * Main-thread handler that drives the owner's progress bar from PageClient and ChromeClient
 * messages.
 */
package com.lanvovia.qhmcc.ui.activity.webview;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 进度条：消息 1 显示进度（arg1），消息 0 加载完成后收起
 */
class ProgressHandler extends Handler {

    private final CustomWebView owner;

    ProgressHandler(CustomWebView owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            owner.pBar.setProgress(msg.arg1);
            owner.pBar.setVisibility(View.VISIBLE);
        } else {
            owner.closeTimer();
            owner.pBar.setVisibility(View.GONE);
        }
    }
}
