/*
 * Drives the send-code button while the countdown runs. Each tick disables the button and shows
 * the remaining whole seconds; the finish callback enables it again with the resend label.
 */
package com.lanvovia.qhmcc.ui.activity.contantwe;

import android.os.CountDownTimer;

import com.lanvovia.qhmcc.R;

/**
 * 获取验证码后的倒计时：按钮显示剩余秒数且不可点，结束后可重新获取
 */
class SmsCountDownTimer extends CountDownTimer {

    private final ContactWeActivity activity;

    SmsCountDownTimer(ContactWeActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.sendCodeButton.setEnabled(false);
        // Integer division truncates: 59,999 ms left shows as 59.
        activity.sendCodeButton.setText(activity.getString(R.string.sms_count_down, millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        activity.sendCodeButton.setEnabled(true);
        activity.sendCodeButton.setText(R.string.resend_sms_code);
    }
}
