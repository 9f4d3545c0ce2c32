/*
 * Sends the shared opened-services query for the single-business screen and routes the reply to
 * uiHandler, which picks out the state using the sid from activity.bisInfo.
 */
package com.lanvovia.qhmcc.ui.activity.bis.todo;

import com.lanvovia.qhmcc.net.RequestSender;
import com.lanvovia.qhmcc.ui.activity.business.callback.QueryBasicServiceCallback;

/**
 * 查询本号码已开通的业务，以得出这个业务的开通情况
 */
class LoadDelayedTask implements Runnable {

    private final SimpleOneBusinessBisActivity activity;

    LoadDelayedTask(SimpleOneBusinessBisActivity activity, String sid) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RequestSender.send(activity, QueryBySidRunnable.QUERY_OPENED, new QueryBasicServiceCallback(activity.uiHandler));
    }
}
