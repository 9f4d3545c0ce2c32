/*
 * Click listener for the PullToRefreshCTWebView bottom bar; it identifies the refresh, back and
 * forward buttons by comparing the view's identity with the owner's fields.
 */
package com.lanvovia.qhmcc.ui.activity.webview;

import android.view.View;

/**
 * 底部菜单：刷新、后退、前进
 */
class PullMenuClickListener implements View.OnClickListener {

    private final PullToRefreshCTWebView owner;

    PullMenuClickListener(PullToRefreshCTWebView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (v == owner.refreshBtn) {
            owner.webview.reload();
        } else if (v == owner.goBackBtn && owner.webview.canGoBack()) {
            owner.webview.goBack();
        } else if (v == owner.forwardBtn && owner.webview.canGoForward()) {
            owner.webview.goForward();
        }
    }
}
