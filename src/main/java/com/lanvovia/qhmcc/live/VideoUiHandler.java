/*
 * Triggers a video resize when it receives message 3.
 */
package com.lanvovia.qhmcc.live;

import android.os.Handler;
import android.os.Message;

/**
 * 视频尺寸或全屏变化后（消息 3）重新排布视频
 */
class VideoUiHandler extends Handler {

    private final LiveDetailActivity activity;

    VideoUiHandler(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Other messages are ignored, and so is a container that has not been laid out yet, whose
        // height is still 0.
        if (msg.what == 3 && activity.videoContainer.getHeight() > 0) {
            activity.resizeVideo();
        }
    }
}
