/*
 * JavaScript bridge that runs the Alipay PayTask on a new thread, because pay blocks until the
 * payment ends. It then posts to the activity's handler a javascript: URL that calls the page's
 * named callback with the result string.
 */
package com.lanvovia.qhmcc.ui.activity.webview;

import android.webkit.JavascriptInterface;

import com.alipay.sdk.app.PayTask;

/**
 * 网页里的 zfb.pay(订单串, 回调名)：用支付宝支付，结果串交给网页的回调函数
 */
class AlipayBridge {

    private final WebViewAcitivty activity;

    AlipayBridge(WebViewAcitivty activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void pay(final String orderInfo, final String callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = new PayTask(activity).pay(orderInfo, true);
                // Single quotes in the result are backslash-escaped so that the string stays
                // inside the quoted JS argument.
                activity.handler.obtainMessage(1, "javascript:" + callback + "('" + result.replace("'", "\\'") + "')")
                        .sendToTarget();
            }
        }).start();
    }
}
