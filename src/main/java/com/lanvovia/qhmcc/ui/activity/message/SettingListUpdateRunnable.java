/*
 * Runs on the settings activity's handler: it clears the activity's messages list, fills it with
 * the loaded types and redraws; clearing first keeps a reload from duplicating rows.
 */
package com.lanvovia.qhmcc.ui.activity.message;

import java.util.List;

/**
 * 用读出的消息类型替换列表内容并刷新
 */
class SettingListUpdateRunnable implements Runnable {

    private final MessageSettingActivity activity;
    private final List types;

    SettingListUpdateRunnable(MessageSettingActivity activity, List types) {
        this.activity = activity;
        this.types = types;
    }

    @Override
    public void run() {
        activity.messages.clear();
        activity.messages.addAll(types);
        activity.refreshList();
    }
}
