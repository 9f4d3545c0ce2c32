/*
 * A local-broadcast receiver that registers itself for four transfer task actions when it is
 * constructed and calls Callback.onTransmissionTaskChange when one arrives. It also fetches the
 * current total task count through the ModuleDispatcher transfer contract. Because registration
 * happens in the constructor, each instance must be paired with a call to unregisterReceiver.
 */
package com.chinamobile.mcloud.common.widget.transmissionicon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.chinamobile.mcloud.common.dispatch.ModuleDispatcher;
import com.huawei.tep.utils.Logger;

class TransmissionLogicHelper extends BroadcastReceiver {

    private final String TAG = "TransmissionLogicHelper";

    private Context context;
    private IntentFilter intentFilter;
    private Callback callback;

    interface Callback {
        void onTransmissionTaskChange();
    }

    TransmissionLogicHelper(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
        registerBroadcast();
    }

    private void registerBroadcast() {
        intentFilter = new IntentFilter();
        intentFilter.addAction("action_transfer_task_batch_add");
        intentFilter.addAction("action_trans_success_send");
        intentFilter.addAction("action_download_success_send");
        intentFilter.addAction("action_trans_task_deleteall");
        // Registered with LocalBroadcastManager, so only broadcasts sent in-process through that
        // manager reach this receiver.
        LocalBroadcastManager.getInstance(context).registerReceiver(this, intentFilter);
    }

    public void unregisterReceiver() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.i(TAG, "onReceive");
        // Intents with no action are logged and dropped before any action is compared.
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            Logger.e(TAG, "onReceive empty action");
            return;
        }

        String action = intent.getAction();
        // Repeats the filter's action list; a new action has to be added both here and in
        // registerBroadcast, or it is either never delivered or silently ignored.
        if (action.equals("action_transfer_task_batch_add") ||
                action.equals("action_trans_success_send") ||
                action.equals("action_download_success_send") ||
                action.equals("action_trans_task_deleteall")) {
            Logger.i(TAG, action);
            if (callback != null) {
                callback.onTransmissionTaskChange();
            }
        }

    }

    /**
     * The count comes from a synchronous call on the caller's thread; TransmissionIcon calls it on
     * the UI thread.
     */
    int getTransmissionTaskCount() {
        Logger.i(TAG, "getTransmissionTaskCount");
        return ModuleDispatcher.requestTransferContact().fetchAllTaskCount(context);
    }
}
