/*
 * Exposes open(sid) to page scripts and hands the id to BusinessCodeHandler, which looks up the
 * business and starts its screen; nothing opens when no screen matches.
 */
package com.lanvovia.qhmcc.ui.activity.webview;

import android.webkit.JavascriptInterface;

import com.lanvovia.qhmcc.ui.launcher.BusinessCodeHandler;

/**
 * 网页里的 business.open(sid)：打开业务的办理界面
 */
class BusinessBridge {

    private final WebViewAcitivty activity;

    BusinessBridge(WebViewAcitivty activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void open(String sid) {
        BusinessCodeHandler.getInstance(activity).openBusinessCode(sid);
    }
}
