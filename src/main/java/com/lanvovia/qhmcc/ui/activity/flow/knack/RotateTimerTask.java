/*
 * Timer task that moves the gauge pointer one degree per run until it reaches the target angle,
 * then cancels itself.
 */
package com.lanvovia.qhmcc.ui.activity.flow.knack;

import java.util.TimerTask;

/**
 * 表针从起点（-120 度）逐度转到所给百分比对应的角度
 */
class RotateTimerTask extends TimerTask {

    private final FlowKnackActivity activity;
    private final float toDegree;
    private float degree = -120f;

    RotateTimerTask(FlowKnackActivity activity, int percent) {
        this.activity = activity;
        // The range spans 240 degrees, 2.4 per percent: 0% gives -120, 50% gives 0, and 100% gives
        // 120.
        this.toDegree = -120f + percent * 2.4f;
    }

    @Override
    public void run() {
        // The clamp makes the last step land exactly on the target: with the target at 0.5, the
        // pointer moves -0.5 to 0.5, not to 0.5 plus anything.
        degree = Math.min(degree + 1, toDegree);
        final float value = degree;
        // The Timer thread cannot touch views, so the rotation is posted to the UI thread with a
        // final copy of the angle.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.pointerView.setRotation(value);
            }
        });
        if (degree >= toDegree) {
            cancel();
        }
    }
}
