/*
 * Lets page scripts vibrate the device for a given number of milliseconds.
 */
package com.lanvovia.qhmcc.ui.activity.webview;

import android.content.Context;
import android.os.Vibrator;
import android.webkit.JavascriptInterface;

/**
 * 网页里的 vibrator.vibrate(毫秒)
 */
class VibratorBridge {

    private final WebViewAcitivty activity;

    VibratorBridge(WebViewAcitivty activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void vibrate(long milliseconds) {
        // The Vibrator service is fetched on the first call and cached on the activity for later
        // calls.
        if (activity.vibrator == null) {
            activity.vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        }
        activity.vibrator.vibrate(milliseconds);
    }
}
