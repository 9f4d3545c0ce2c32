/*
 * WebViewClient for PullToRefreshCTWebView. When a page starts, it shows the progress bar at 0.
 * When the page finishes, it hides the bar and reports the loaded URL to webHandler.
 */
package com.lanvovia.qhmcc.ui.activity.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页开始加载时显示进度条，加载完时收起并通知网页的 handler
 */
class PullPageClient extends WebViewClient {

    private final PullToRefreshCTWebView owner;

    PullPageClient(PullToRefreshCTWebView owner) {
        this.owner = owner;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        owner.processhandler.obtainMessage(1, 0, 0).sendToTarget();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The bar is hidden before PAGE_LOAD_FINISHED is relayed with the URL as obj.
        owner.processhandler.sendEmptyMessage(0);
        owner.webHandler.obtainMessage(PullToRefreshCTWebView.PAGE_LOAD_FINISHED, url).sendToTarget();
    }
}
