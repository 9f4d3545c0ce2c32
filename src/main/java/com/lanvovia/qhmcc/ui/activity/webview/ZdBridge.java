/*
 * Lets page scripts open the entry with code ZD: it looks the entry up in ServiceItemDao and
 * passes it, with no params, to ServiceItemLauncher.
 */
package com.lanvovia.qhmcc.ui.activity.webview;

import android.webkit.JavascriptInterface;

import com.lanvovia.qhmcc.db.manager.ServiceItemDao;
import com.lanvovia.qhmcc.ui.activity.home.launcher.ServiceItemLauncher;

/**
 * 网页里的 zd.open()：打开账单（功能入口 ZD）
 */
class ZdBridge {

    private final WebViewAcitivty activity;

    ZdBridge(WebViewAcitivty activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void open() {
        ServiceItemLauncher.launch(activity, ServiceItemDao.getInstance().findByCode("ZD"), null);
    }
}
