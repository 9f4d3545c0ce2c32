/*
 * Starts playback when the poster is tapped; start does nothing until both the player and the live
 * detail exist.
 */
package com.lanvovia.qhmcc.live;

import android.view.View;

/**
 * 点预览海报：开始播放
 */
class PosterClickListener implements View.OnClickListener {

    private final LiveDetailActivity activity;

    PosterClickListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.playerControl.start();
    }
}
