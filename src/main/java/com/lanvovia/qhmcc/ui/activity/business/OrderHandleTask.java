/*
 * Submits an open request, operType "1", for the activity's selectedItem. The result goes to a
 * TransactResultHandler built with cancel false.
 */
package com.lanvovia.qhmcc.ui.activity.business;

import com.lanvovia.qhmcc.ui.activity.business.callback.TransactCallback;

/**
 * 提交订购所选的一项
 */
class OrderHandleTask implements Runnable {

    private final SimpleListBusinessActivity activity;

    OrderHandleTask(SimpleListBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A message id of 0 means TransactCallback.onStart shows no progress dialog for this
        // request.
        TransactCallback.send(activity, new TransactResultHandler(activity, false), activity.selectedItem, "1", 0);
    }
}
