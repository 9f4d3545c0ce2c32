/*
 * Each timer tick advances the arc by one step until it reaches the given percentage, then the
 * task cancels itself.
 */
package com.lanvovia.qhmcc.ui.activity.housekeeper;

import java.util.TimerTask;

/**
 * 圆弧进度从 0 逐步走到所给的百分比
 */
class ProgressTimerTask extends TimerTask {

    private final HousekeeperActivity activity;
    private final int progress;
    private int current;

    ProgressTimerTask(HousekeeperActivity activity, int progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public void run() {
        // This runs on the Timer thread, so the UI update is posted to the main thread. For
        // example, progress 3 sets 1, 2, 3 and then cancels. Progress 0 or below sets 0 on the
        // first tick and cancels at once.
        final int value = Math.min(++current, progress);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.progressArc.setProgress(value);
            }
        });
        if (value >= progress) {
            cancel();
        }
    }
}
