/*
 * Rewinds the beep player to its start each time playback completes, so the next start plays the
 * whole sound.
 */
package com.lanvovia.qhmcc.qrcode.ui;

import android.media.MediaPlayer;

/**
 * 提示音播完后倒回开头，下次再播
 */
class BeepCompletionListener implements MediaPlayer.OnCompletionListener {

    BeepCompletionListener(CaptureActivity activity) {
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.seekTo(0);
    }
}
