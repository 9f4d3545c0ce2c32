/*
 * Flips the stored push flag, marks the clicked view selected when push is on, and refreshes the
 * settings list so the per-type switches redraw against the new flag.
 */
package com.lanvovia.qhmcc.ui.activity.message;

import android.view.View;

import com.lanvovia.qhmcc.ui.activity.message.config.MessageConfig;

/**
 * 推送总开关：切换并记下，各类消息的开关随之显示
 */
class PushSwitchClickListener implements View.OnClickListener {

    private final MessageSettingActivity activity;

    PushSwitchClickListener(MessageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean enabled = !MessageConfig.getInstance(activity).isPushEnabled();
        MessageConfig.getInstance(activity).setPushEnabled(enabled);
        v.setSelected(enabled);
        activity.refreshList();
    }
}
