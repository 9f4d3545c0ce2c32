/*
 * Reacts to LibVLC player events, read from the int "event" in each message's data, by showing or
 * hiding the preview and poster images and switching the screen-on flag.
 */
package com.lanvovia.qhmcc.live;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import org.videolan.libvlc.EventHandler;

/**
 * 播放器事件：开始播放时收起预览图，停止时显示预览图，出错时显示出错；都更新控制条
 */
class VlcEventHandler extends Handler {

    private final LiveDetailActivity activity;

    VlcEventHandler(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.getData().getInt("event")) {
            case EventHandler.MediaPlayerPlaying:
                activity.previewImage.setVisibility(View.GONE);
                activity.posterImage.setVisibility(View.GONE);
                // The screen stays on only while video plays; the stopped case turns it off again.
                activity.surfaceView.setKeepScreenOn(true);
                break;
            case EventHandler.MediaPlayerStopped:
                activity.previewImage.setVisibility(View.VISIBLE);
                activity.posterImage.setVisibility(View.VISIBLE);
                activity.surfaceView.setKeepScreenOn(false);
                break;
            case EventHandler.MediaPlayerEncounteredError:
                activity.mediaController.showError();
                // Returns early, so an error does not refresh the play/pause button; every other
                // event, unknown ones included, does refresh it.
                return;
            default:
                break;
        }
        activity.mediaController.updatePausePlay();
    }
}
