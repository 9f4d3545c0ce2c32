/*
 * Animation loop for the wave. Each run advances the paths, redraws, and reposts itself 16 ms
 * later, about 60 frames a second.
 */
package com.lanvovia.qhmcc.ui.activity.flow.wave;

/**
 * 每帧推进水面的相位并重画
 */
class WaveRefreshRunnable implements Runnable {

    private final Wave wave;

    WaveRefreshRunnable(Wave wave) {
        this.wave = wave;
    }

    @Override
    public void run() {
        wave.updatePaths();
        wave.invalidate();
        // It never stops itself. Callers must remove it with removeCallbacks to end the loop.
        wave.postDelayed(this, 16);
    }
}
