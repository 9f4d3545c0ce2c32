/*
 * WebChromeClient for CustomWebView that forwards page events as messages. Progress goes to
 * processhandler as what 1, with the percent in arg1. Titles go to webHandler as UPDATE_TITLE. A
 * file-chooser request stores the platform callback on the owner and starts an image picker from
 * the owner's context, which must be an Activity for the cast to work.
 */
package com.lanvovia.qhmcc.ui.activity.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 网页的加载进度和标题交给进度与网页的 handler；选择文件时打开系统的文件选择（请求码 2）
 */
class ChromeClient extends WebChromeClient {

    private final CustomWebView owner;

    ChromeClient(CustomWebView owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        owner.processhandler.obtainMessage(1, newProgress, 0).sendToTarget();
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        owner.webHandler.obtainMessage(CustomWebView.UPDATE_TITLE, title).sendToTarget();
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
            FileChooserParams fileChooserParams) {
        // The callback is kept on the owner until the picker's result arrives; returning true
        // tells WebView that the app will answer it.
        owner.mUploadMessageForAndroid5 = filePathCallback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
        ((Activity) owner.ctx).startActivityForResult(intent, 2);
        return true;
    }
}
