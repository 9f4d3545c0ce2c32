/*
 * Stand-in for the old libVLC player (org.videolan.libvlc, not served). A video decoder and
 * renderer is not rebuilt: the player keeps the surface it is given and its activity state, and
 * draws nothing on it.
 */
package org.videolan.libvlc;

import android.view.Surface;

public class LibVLC {
    private Surface surface;
    private IVideoPlayer player;
    private boolean activityCreated;

    public void eventVideoPlayerActivityCreated(boolean created) {
        activityCreated = created;
    }

    public void attachSurface(Surface surface, IVideoPlayer player) {
        this.surface = surface;
        this.player = player;
    }

    public void detachSurface() {
        surface = null;
        player = null;
    }

    public void stop() {
    }
}
