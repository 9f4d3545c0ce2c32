/*
 * Runs scripts on the main thread. Payment threads post a javascript: URL as obj, and loading that
 * URL runs the callback in the page.
 */
package com.lanvovia.qhmcc.ui.activity.webview;

import android.os.Handler;
import android.os.Message;

/**
 * 在主线程把脚本（消息 obj，形如 javascript:f('x')）交给网页执行
 */
class UiHandler extends Handler {

    private final WebViewAcitivty activity;

    UiHandler(WebViewAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.webView.loadUrl((String) msg.obj);
    }
}
