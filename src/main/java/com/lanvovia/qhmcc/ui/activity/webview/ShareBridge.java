/*
 * Page-facing share calls. share opens the share screen immediately; setShare stores a ShareBean
 * under the activity's current url for later use.
 */
package com.lanvovia.qhmcc.ui.activity.webview;

import android.webkit.JavascriptInterface;

import com.lanvovia.qhmcc.ui.activity.share.model.ShareBean;

/**
 * 网页里的 jumpShare.share(...)：打开分享界面，分享完以 callBack 通知网页；jumpShare.setShare(...) 设定本页的
 * 分享内容，供之后不带内容的分享使用
 */
class ShareBridge {

    private final WebViewAcitivty activity;

    ShareBridge(WebViewAcitivty activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void share(String title, String content, String url, String imageUrl, String callBack, String shareId) {
        // The second ShareBean argument is always an empty string, and the page's content is
        // passed in fifth position.
        activity.openShareActivity(new ShareBean(title, "", url, imageUrl, content, callBack, shareId));
    }

    @JavascriptInterface
    public void setShare(String title, String content, String url, String imageUrl, String callBack, String shareId) {
        // Stored under the value of activity.url at the moment the script calls, so the bean
        // belongs to whatever page the activity last recorded.
        activity.shareBeans.put(activity.url, new ShareBean(title, "", url, imageUrl, content, callBack, shareId));
    }
}
