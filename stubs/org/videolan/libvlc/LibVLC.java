/*
 * Stand-in for the old libVLC player (org.videolan.libvlc, not served). A video decoder and
 * renderer is not rebuilt: the player keeps the surface it is given, its activity state and the
 * media it was asked to play, reports its state changes through EventHandler, and draws nothing.
 * A media that is not a URL (no "scheme://") fails to open, as the player would.
 */
package org.videolan.libvlc;

import android.os.Bundle;
import android.view.Surface;

public class LibVLC {
    private Surface surface;
    private IVideoPlayer player;
    private boolean activityCreated;
    private String mrl;
    private boolean playing;

    public void eventVideoPlayerActivityCreated(boolean created) {
        activityCreated = created;
    }

    /**
     * Only stored: setSurfaceSize is never called here, while libVLC reports each video size to
     * the player through it.
     */
    public void attachSurface(Surface surface, IVideoPlayer player) {
        this.surface = surface;
        this.player = player;
    }

    public void detachSurface() {
        surface = null;
        player = null;
    }

    public void playMRL(String mrl) {
        this.mrl = mrl;
        if (mrl == null || !mrl.contains("://")) {
            playing = false;
            EventHandler.getInstance().callback(EventHandler.MediaPlayerEncounteredError, new Bundle());
            return;
        }
        play();
    }

    public void play() {
        if (mrl != null && !playing) {
            playing = true;
            EventHandler.getInstance().callback(EventHandler.MediaPlayerPlaying, new Bundle());
        }
    }

    public void pause() {
        if (playing) {
            playing = false;
            EventHandler.getInstance().callback(EventHandler.MediaPlayerPaused, new Bundle());
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public String getMrl() {
        return mrl;
    }

    public void stop() {
        if (playing) {
            playing = false;
            EventHandler.getInstance().callback(EventHandler.MediaPlayerStopped, new Bundle());
        }
    }
}
