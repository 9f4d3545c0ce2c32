/*
 * Opens JqDetailActivit with the spot's name, its description and its comma-separated image
 * string, all taken from the live detail's SpotDetail.
 */
package com.lanvovia.qhmcc.live;

import android.content.Intent;
import android.view.View;

import com.lanvovia.qhmcc.live.model.SpotDetail;

/**
 * 点开放时间：打开景点介绍（同点景点详情）
 */
class TimeClickListener implements View.OnClickListener {

    private final LiveDetailActivity activity;

    TimeClickListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Returns until both the detail and its nested spot detail have loaded.
        if (activity.liveDetail == null || activity.liveDetail.getSpotDetail() == null) {
            return;
        }
        SpotDetail detail = activity.liveDetail.getSpotDetail();
        activity.startActivity(new Intent(activity, JqDetailActivit.class).putExtra("title", activity.liveDetail.getName())
                .putExtra("desc", detail.getDesc()).putExtra("images", detail.getImages()));
    }
}
