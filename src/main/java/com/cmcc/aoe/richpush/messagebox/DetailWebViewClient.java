/*
 * Hides the detail page's loading bar when a page finishes loading; nothing here shows it again
 * for later pages.
 */
package com.cmcc.aoe.richpush.messagebox;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Hides the detail page's loading bar once the message's page has loaded.
 */
class DetailWebViewClient extends WebViewClient {
    private final AOEMessagDetailActivity activity;

    DetailWebViewClient(AOEMessagDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.loadingBar.setVisibility(View.GONE);
    }
}
