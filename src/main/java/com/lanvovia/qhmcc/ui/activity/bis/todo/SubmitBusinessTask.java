/*
 * Submits this screen's bisInfo with the code "1" (BusinessHandleTask passes "2" for unsubscribe)
 * and hands the reply to activity.delayHandler.
 */
package com.lanvovia.qhmcc.ui.activity.bis.todo;

import com.lanvovia.qhmcc.ui.activity.business.callback.TransactCallback;

/**
 * 提交开通这个业务，结果交给 delayHandler
 */
class SubmitBusinessTask implements Runnable {

    private final SimpleOneBusinessBisActivity activity;

    SubmitBusinessTask(SimpleOneBusinessBisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        TransactCallback.send(activity, activity.delayHandler, activity.bisInfo, "1", 0);
    }
}
