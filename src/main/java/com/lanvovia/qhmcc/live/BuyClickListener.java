/*
 * Opens the spot's ticket URL through WebViewLauncher only when the detail, its SpotDetail and a
 * non-empty URL all exist.
 */
package com.lanvovia.qhmcc.live;

import android.text.TextUtils;
import android.view.View;

import com.lanvovia.qhmcc.ui.activity.webview.launcher.WebViewLauncher;

/**
 * 点购票：打开景点的购票网页（没有时不打开）
 */
class BuyClickListener implements View.OnClickListener {

    private final LiveDetailActivity activity;

    BuyClickListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // TextUtils.isEmpty treats both null and "" as missing, so a click before the detail loads
        // does nothing.
        if (activity.liveDetail != null && activity.liveDetail.getSpotDetail() != null
                && !TextUtils.isEmpty(activity.liveDetail.getSpotDetail().getUrl())) {
            WebViewLauncher.launch(activity, activity.liveDetail.getSpotDetail().getUrl(), false);
        }
    }
}
