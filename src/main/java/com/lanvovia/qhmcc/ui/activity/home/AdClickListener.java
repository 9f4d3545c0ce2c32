/*
 * Ad image click handler. It always closes the ad dialog, then opens the link only if one was
 * given.
 */
package com.lanvovia.qhmcc.ui.activity.home;

import android.text.TextUtils;
import android.view.View;

/**
 * 点广告图：关闭广告并打开其链接
 */
class AdClickListener implements View.OnClickListener {

    private final HomeActivity activity;
    private final String link;

    AdClickListener(HomeActivity activity, String link) {
        this.activity = activity;
        this.link = link;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, so it closes even when there is no link to open.
        activity.adDialog.dismiss();
        if (!TextUtils.isEmpty(link)) {
            activity.openUrl(link);
        }
    }
}
