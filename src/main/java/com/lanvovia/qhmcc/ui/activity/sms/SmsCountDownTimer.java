/*
 * Countdown after a code request; its callbacks come on the thread that created the timer, and
 * they change the activity's getCodeButton text and enabled state.
 */
package com.lanvovia.qhmcc.ui.activity.sms;

import android.os.CountDownTimer;

import com.lanvovia.qhmcc.R;

/**
 * 获取验证码后的倒计时：按钮显示剩余秒数且不可点，结束后可重新获取
 */
class SmsCountDownTimer extends CountDownTimer {

    private final SMSChkCodeActivity activity;

    SmsCountDownTimer(SMSChkCodeActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.getCodeButton.setEnabled(false);
        // Integer division truncates, so 59999 ms left shows 59.
        activity.getCodeButton.setText(activity.getString(R.string.sms_count_down, millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        // The button is enabled again and its text becomes the resend prompt.
        activity.getCodeButton.setEnabled(true);
        activity.getCodeButton.setText(R.string.resend_sms_code);
    }
}
