/*
 * Sends a service intent, limited to the cloud client's package, with type, token, account and
 * show as extras. The package manager is asked first whether any service there answers the action.
 * If none does, the call is only logged, so the SDK still works on phones without the client.
 */
package com.chinamobile.mcloud.common.util;

import android.content.Context;
import android.content.Intent;

import com.huawei.tep.utils.Logger;

/**
 * Tells the cloud's own client, when the phone has it, what the SDK does: type 3 is a change of
 * the signed-in account. Without the client nothing is sent.
 */
public final class CallMCloudIntentHandle {
    private static final String TAG = "CallMCloudIntentHandle";
    private static final String CLIENT_PACKAGE = "com.chinamobile.mcloud";
    private static final String ACTION = "com.chinamobile.mcloud.action.CALL_UP";

    private CallMCloudIntentHandle() {
    }

    public static void callupMCloudService(Context context, int type, String token, String account, boolean show) {
        if (context == null) {
            // A null context ends the call without sending anything.
            return;
        }
        Intent intent = new Intent(ACTION).setPackage(CLIENT_PACKAGE);
        intent.putExtra("type", type).putExtra("token", token).putExtra("account", account).putExtra("show", show);
        if (context.getPackageManager().resolveService(intent, 0) == null) {
            Logger.d(TAG, "no cloud client to call up, type " + type);
            return;
        }
        context.startService(intent);
    }
}
