/*
 * The player side that UniversalMediaController both queries and commands: play state and the
 * fullscreen toggle.
 */
package com.lanvovia.qhmcc.ui.widget.video;

/**
 * 播放控制条操作的播放器
 */
public interface MediaPlayerControl {
    void start();

    void pause();

    boolean isPlaying();

    boolean isFullscreen();

    void setFullscreen(boolean fullscreen);
}
