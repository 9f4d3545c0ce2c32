/*
 * WebView client for the H5 tab: links with the custom scheme prefix go to the app as an intent
 * with a custom action, other links load in place, and every finished page ends the
 * pull-to-refresh.
 */
package com.lanvovia.qhmcc.ui.activity.home.fragments;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * H5 页签里的网页：qhmcc:// 链接交给客户端打开，其余在页签里加载；加载完时结束下拉刷新
 */
class H5WebViewClient extends WebViewClient {

    private final H5BaseFragment fragment;

    H5WebViewClient(H5BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("qhmcc://")) {
            fragment.startActivity(new Intent("android.intent.action.qhmcc.VIEW", Uri.parse(url)));
            // Returning true stops the WebView from loading the custom link itself; returning
            // false lets it load normally.
            return true;
        }
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        fragment.refreshHelper.onRefreshComplete(1, System.currentTimeMillis());
    }
}
