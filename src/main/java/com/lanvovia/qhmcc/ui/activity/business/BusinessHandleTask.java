/*
 * Sends the request for one business with code "2" (SubmitBusinessTask sends "1"), using a fresh
 * TransactResultHandler built with true on each run.
 */
package com.lanvovia.qhmcc.ui.activity.business;

import com.lanvovia.qhmcc.db.dao.BusinessInfo;
import com.lanvovia.qhmcc.ui.activity.business.callback.TransactCallback;

/**
 * 提交退订
 */
class BusinessHandleTask implements Runnable {

    private final SimpleListBusinessActivity activity;
    private final BusinessInfo business;

    BusinessHandleTask(SimpleListBusinessActivity activity, BusinessInfo business) {
        this.activity = activity;
        this.business = business;
    }

    @Override
    public void run() {
        TransactCallback.send(activity, new TransactResultHandler(activity, true), business, "2", 0);
    }
}
