/*
 * Stand-in for the old VLC app's player holder (org.videolan.vlc.util, not served): one stand-in
 * LibVLC for the process.
 */
package org.videolan.vlc.util;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.LibVlcException;

public final class VLCInstance {
    private static LibVLC instance;

    private VLCInstance() {
    }

    /**
     * Never throws in this stub; in the app, starting libVLC can throw LibVlcException.
     */
    public static synchronized LibVLC getLibVlcInstance() throws LibVlcException {
        if (instance == null) {
            instance = new LibVLC();
        }
        return instance;
    }
}
