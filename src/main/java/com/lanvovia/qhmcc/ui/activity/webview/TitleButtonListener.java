/*
 * Title-bar back handler for the web screen. It steps back through the web history while that is
 * possible, and otherwise closes the activity, including when webView is still null.
 */
package com.lanvovia.qhmcc.ui.activity.webview;

import android.view.View;

/**
 * 标题栏后退：网页能后退时后退，否则关闭
 */
class TitleButtonListener implements com.lanvovia.qhmcc.ui.widget.title.TitleButtonListener {

    private final WebViewAcitivty activity;

    TitleButtonListener(WebViewAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(View view) {
        if (activity.webView != null && activity.webView.getWebview().canGoBack()) {
            activity.webView.getWebview().goBack();
        } else {
            activity.finish();
        }
    }
}
