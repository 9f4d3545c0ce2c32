/*
 * Relays CustomWebView's title and load-finished messages to jsHandler when one is set, sending a
 * copy because the original is recycled after handling.
 */
package com.lanvovia.qhmcc.ui.activity.webview;

import android.os.Handler;
import android.os.Message;

/**
 * 把网页的标题和加载完成转给使用者设置的 handler
 */
class WebHandler extends Handler {

    private final CustomWebView owner;

    WebHandler(CustomWebView owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (owner.jsHandler != null) {
            owner.jsHandler.sendMessage(Message.obtain(msg));
        }
    }
}
