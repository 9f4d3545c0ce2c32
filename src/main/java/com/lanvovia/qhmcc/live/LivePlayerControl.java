/*
 * Adapts the media controller's calls to the activity's LibVLC player and fullscreen state; every
 * call tolerates a player that has not been created yet.
 */
package com.lanvovia.qhmcc.live;

import com.lanvovia.qhmcc.ui.widget.video.MediaPlayerControl;

/**
 * 控制条操作的播放器：播放景点的直播地址，暂停，切换全屏
 */
class LivePlayerControl implements MediaPlayerControl {

    private final LiveDetailActivity activity;

    LivePlayerControl(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void start() {
        if (activity.libVlc == null || activity.liveDetail == null) {
            return;
        }
        // Resumes when the player already holds this address, so pause and play keep the same
        // stream; otherwise it loads and plays the detail's URL.
        if (activity.liveDetail.getUrl().equals(activity.libVlc.getMrl())) {
            activity.libVlc.play();
        } else {
            activity.libVlc.playMRL(activity.liveDetail.getUrl());
        }
    }

    @Override
    public void pause() {
        if (activity.libVlc != null) {
            activity.libVlc.pause();
        }
    }

    @Override
    public boolean isPlaying() {
        return activity.libVlc != null && activity.libVlc.isPlaying();
    }

    @Override
    public boolean isFullscreen() {
        return activity.fullscreen;
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
        activity.applyFullscreen(fullscreen);
    }
}
