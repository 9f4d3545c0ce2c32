/*
 * Builds a ShareBean from the loaded live detail and opens ShareActivity with it under the extra
 * share_bean.
 */
package com.lanvovia.qhmcc.live;

import android.content.Intent;
import android.view.View;

import com.lanvovia.qhmcc.ui.activity.share.ShareActivity;
import com.lanvovia.qhmcc.ui.activity.share.model.ShareBean;

/**
 * 点分享：分享景点的名称、介绍和直播地址
 */
class ShareClickListener implements View.OnClickListener {

    private final LiveDetailActivity activity;

    ShareClickListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // There is nothing to share until the detail has loaded.
        if (activity.liveDetail == null) {
            return;
        }
        ShareBean share = new ShareBean();
        share.setTitle(activity.liveDetail.getName());
        // The content text is the activity's liveTitle, not a field of the detail.
        share.setContent(activity.liveTitle);
        share.setUrl(activity.liveDetail.getUrl());
        activity.startActivity(new Intent(activity, ShareActivity.class).putExtra("share_bean", share));
    }
}
