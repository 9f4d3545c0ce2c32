/*
 * Receives the new-message broadcast and asks each tab fragment to refresh its unread mark,
 * walking every fragment that the activity's support fragment manager currently holds.
 */
package com.lanvovia.qhmcc.ui.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.lanvovia.qhmcc.ui.activity.home.fragments.BaseFragment;

/**
 * 有新消息时让各页签更新未读标记
 */
class MessageReceiver extends BroadcastReceiver {

    private final HomeActivity activity;

    MessageReceiver(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The instanceof test skips non-tab fragments and any null slot; every tab gets index 0.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).onIndexChanged(0);
            }
        }
    }
}
