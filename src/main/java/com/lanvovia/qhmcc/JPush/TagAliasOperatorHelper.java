/*
 * Logs the results of JPush tag and alias operations through Timber. Each kind of result has its
 * own method, which logs the tags or alias, the operation's sequence number and its error code;
 * the context argument is unused. One lazily made instance is shared, and getInstance is
 * synchronized so that concurrent first calls still create only one.
 */
package com.lanvovia.qhmcc.JPush;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;

import timber.log.Timber;

/**
 * Receives the results of the alias and tag operations that PushUtil starts and logs whether
 * each one succeeded.
 */
public class TagAliasOperatorHelper {
    private static TagAliasOperatorHelper instance;

    public static synchronized TagAliasOperatorHelper getInstance() {
        if (instance == null) {
            instance = new TagAliasOperatorHelper();
        }
        return instance;
    }

    public void handleTagOperator(Context context, JPushMessage message) {
        // Success and failure are logged alike; nothing here retries an operation or reports a
        // failure further.
        Timber.d("tags %s: seq %d, code %d", message.getTags(), message.getSequence(), message.getErrorCode());
    }

    public void handleCheckTagOperator(Context context, JPushMessage message) {
        Timber.d("tag check %s: seq %d, code %d", message.getTags(), message.getSequence(), message.getErrorCode());
    }

    public void handleAliasOperator(Context context, JPushMessage message) {
        Timber.d("alias %s: seq %d, code %d", message.getAlias(), message.getSequence(), message.getErrorCode());
    }
}
