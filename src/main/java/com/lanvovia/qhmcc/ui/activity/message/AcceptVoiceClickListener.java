/*
 * Toggles the lock-screen type stored in MessageConfig and mirrors it on the clicked view's
 * selected state.
 */
package com.lanvovia.qhmcc.ui.activity.message;

import android.view.View;

import com.lanvovia.qhmcc.ui.activity.message.config.MessageConfig;

/**
 * 锁屏提醒方式：在声音（"1"）和静默（"0"）之间切换
 */
class AcceptVoiceClickListener implements View.OnClickListener {

    private final MessageSettingActivity activity;

    AcceptVoiceClickListener(MessageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MessageConfig config = MessageConfig.getInstance(activity);
        // Any stored value other than "1", null included, flips to "1", and "1" flips to "0".
        boolean voice = !"1".equals(config.getLockScreenType());
        config.setLockScreenType(voice ? "1" : "0");
        v.setSelected(voice);
    }
}
