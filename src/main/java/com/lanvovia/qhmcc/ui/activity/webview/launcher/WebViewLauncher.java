/*
 * Starts WebViewAcitivty with the url and isNeedLogin extras. Every open overload funnels into
 * launch, and only the url and login flag reach the screen.
 */
package com.lanvovia.qhmcc.ui.activity.webview.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanvovia.qhmcc.ui.activity.webview.WebViewAcitivty;

/**
 * 用内置网页打开地址
 */
public class WebViewLauncher {

    /** @param isNeedLogin 为 true 时网页界面先要求登录 */
    public static void launch(Context context, String url, boolean isNeedLogin) {
        Intent intent = new Intent(context, WebViewAcitivty.class);
        intent.putExtra("url", url);
        intent.putExtra("isNeedLogin", isNeedLogin);
        // A non-Activity context, such as the application, has no task to join, so startActivity
        // needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void open(Context context, String url) {
        launch(context, url, false);
    }

    public static void open(Context context, String url, boolean isNeedLogin) {
        launch(context, url, isNeedLogin);
    }

    public static void open(Context context, String url, boolean isNeedLogin, boolean newTask, boolean share) {
        launch(context, url, isNeedLogin);
    }
}
