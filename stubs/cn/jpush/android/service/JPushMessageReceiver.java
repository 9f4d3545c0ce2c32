/*
 * Stand-in for JPush's result receiver (not served): a BroadcastReceiver that turns the alias/tag
 * result broadcast (JPushInterface.ACTION_RECEIVE_MESSAGE) into the matching callback. The app
 * declares its subclass in the manifest with that action.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.JPushMessageOp;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!JPushInterface.ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) {
            return;
        }
        ArrayList<String> tags = intent.getStringArrayListExtra(JPushMessageOp.EXTRA_TAGS);
        JPushMessage message = new JPushMessage(intent.getIntExtra(JPushMessageOp.EXTRA_SEQUENCE, 0),
                intent.getIntExtra(JPushMessageOp.EXTRA_ERROR_CODE, 0),
                intent.getStringExtra(JPushMessageOp.EXTRA_ALIAS),
                tags == null ? new LinkedHashSet<String>() : new LinkedHashSet<>(tags));
        String op = intent.getStringExtra(JPushMessageOp.EXTRA_OP);
        if (JPushMessageOp.ALIAS.equals(op)) {
            onAliasOperatorResult(context, message);
        } else if (JPushMessageOp.TAG.equals(op)) {
            onTagOperatorResult(context, message);
        } else if (JPushMessageOp.CHECK_TAG.equals(op)) {
            onCheckTagOperatorResult(context, message);
        }
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
    }
}
