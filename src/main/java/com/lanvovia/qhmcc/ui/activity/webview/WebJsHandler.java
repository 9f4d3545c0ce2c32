/*
 * Receives relayed web messages and shows UPDATE_TITLE text in the title widget; other kinds, such
 * as PAGE_LOAD_FINISHED, are ignored.
 */
package com.lanvovia.qhmcc.ui.activity.webview;

import android.os.Handler;
import android.os.Message;

/**
 * 网页标题显示在标题栏
 */
class WebJsHandler extends Handler {

    private final WebViewAcitivty activity;

    WebJsHandler(WebViewAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == CustomWebView.UPDATE_TITLE && activity.titleWidget != null) {
            activity.titleWidget.setTitle((String) msg.obj);
        }
    }
}
