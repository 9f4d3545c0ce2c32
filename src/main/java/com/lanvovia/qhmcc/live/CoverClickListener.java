/*
 * Starts playback through the activity's playerControl when the video cover is tapped.
 */
package com.lanvovia.qhmcc.live;

import android.view.View;

/**
 * 点视频封面：开始播放
 */
class CoverClickListener implements View.OnClickListener {

    private final LiveDetailActivity activity;

    CoverClickListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.playerControl.start();
    }
}
