/*
 * Bridge methods that let page scripts start native screens. open sends a custom VIEW action with
 * the given link, openPage starts a screen by its numeric entry code through ActivityLauncher, and
 * openContacts starts the contacts picker for a result.
 */
package com.lanvovia.qhmcc.ui.activity.webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.lanvovia.qhmcc.ui.activity.linkman.ContractsActivity;
import com.lanvovia.qhmcc.ui.launcher.ActivityLauncher;

/**
 * 网页里的 nativeHelper：open(qhmcc:// 链接) 打开客户端的页签或界面，openPage(页面编号) 按编号打开界面，
 * openContacts() 打开电话本，选中的号码以 inputPhone(号码) 交回网页
 */
class NativeHelperBridge {

    private final WebViewAcitivty activity;

    NativeHelperBridge(WebViewAcitivty activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void open(String url) {
        try {
            // Uri.parse does not validate its input, so any string is sent; only the case where no
            // activity receives the link is caught.
            activity.startActivity(new Intent("android.intent.action.qhmcc.VIEW", Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // 没有界面接这个链接，网页的这次调用不做事
        }
    }

    @JavascriptInterface
    public void openPage(int code) {
        ActivityLauncher.launch(activity, code, null);
    }

    @JavascriptInterface
    public void openContacts() {
        // Started for a result with request code 8197, so the picked number comes back through the
        // activity's onActivityResult.
        activity.startActivityForResult(new Intent(activity, ContractsActivity.class), 8197);
    }
}
