/*
 * Waits out the given countdown, doing nothing on each tick. When it finishes, it starts the
 * target activity from the scan screen with the given extras and finishes that screen.
 */
package com.lanvovia.qhmcc.qrcode.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

/**
 * 提示音响过后打开结果界面，并关闭扫码界面
 */
class LaunchDelayTimer extends CountDownTimer {

    private final Activity from;
    private final Class target;
    private final Bundle extras;

    LaunchDelayTimer(CaptureActivity activity, int millisInFuture, int countDownInterval, CaptureActivity from,
            Class target, Bundle extras) {
        super(millisInFuture, countDownInterval);
        this.from = from;
        this.target = target;
        this.extras = extras;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        Intent intent = new Intent(from, target);
        intent.putExtras(extras);
        from.startActivity(intent);
        // Finishing after startActivity takes the scan screen off the back stack, so Back from the
        // result screen does not return to it.
        from.finish();
    }
}
