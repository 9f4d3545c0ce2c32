/*
 * Adds a differently named setter for the progress message to TransactCallback, and changes
 * nothing else.
 */
package com.lanvovia.qhmcc.ui.activity.business.callback;

import android.app.Activity;
import android.os.Handler;

/**
 * 退订已开通的业务：同 TransactCallback
 */
public class TransactBusinessCallback extends TransactCallback {

    public TransactBusinessCallback(Handler handler, Activity activity) {
        super(handler, activity);
    }

    public void setProgressMessage(int messageResId) {
        // Same effect as setMessageResId: a non-zero id makes onStart show a progress dialog.
        setMessageResId(messageResId);
    }
}
