/*
 * A local-broadcast receiver that registers itself on construction for two actions that change how
 * much disk space is used, and reports either of them as Callback.onDiskSizeChange. The owner must
 * call unregisterReceiver to end the registration.
 */
package com.chinamobile.mcloud.common.widget.userinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.huawei.tep.utils.Logger;

class UserInfoBroadcastHelper extends BroadcastReceiver {

    private final String TAG = "UserInfoBroadcastHelper";

    private Context context;
    private Callback callback;

    interface Callback {
        void onDiskSizeChange();
    }

    UserInfoBroadcastHelper(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
        registerBroadcast();
    }

    /**
     * Only these two actions are delivered, and onReceive checks the same pair again, so the two
     * lists must stay identical.
     */
    private void registerBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_trans_success_send");
        intentFilter.addAction("action_delete_success_send");
        LocalBroadcastManager.getInstance(context).registerReceiver(this, intentFilter);
    }

    public void unregisterReceiver() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.i(TAG, "onReceive");
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            Logger.e(TAG, "onReceive empty action");
            return;
        }

        String action = intent.getAction();
        // Both actions lead to the same callback, because the receiver only needs to know that a
        // size refresh is due.
        if (action.equals("action_trans_success_send") || action.equals("action_delete_success_send")) {
            Logger.i(TAG, action);
            if (callback != null) {
                callback.onDiskSizeChange();
            }
        }
    }
}
