/*
 * Receives messages from the pull-to-refresh web view and shows a new page title in the H5 tab's
 * title bar.
 */
package com.lanvovia.qhmcc.ui.activity.home.fragments;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.qhmcc.ui.activity.webview.PullToRefreshCTWebView;

/**
 * 网页标题显示在 H5 页签的标题栏
 */
class JsBridgeHandler extends Handler {

    private final H5BaseFragment fragment;

    JsBridgeHandler(H5BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Other message codes are ignored, and nothing is set while the fragment has no title
        // widget; obj must be a String.
        if (msg.what == PullToRefreshCTWebView.UPDATE_TITLE && fragment.titleWidget != null) {
            fragment.titleWidget.setTitle((String) msg.obj);
        }
    }
}
