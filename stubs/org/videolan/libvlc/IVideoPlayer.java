/*
 * Stand-in for the old libVLC's video size callback (org.videolan.libvlc, not served).
 */
package org.videolan.libvlc;

public interface IVideoPlayer {
    void setSurfaceSize(int width, int height, int visibleWidth, int visibleHeight, int sarNum, int sarDen);
}
