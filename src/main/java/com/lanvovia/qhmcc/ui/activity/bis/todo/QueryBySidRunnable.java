/*
 * Requests the opened-service list for the list screen, first tagging the shared result handler
 * with the sid to extract.
 */
package com.lanvovia.qhmcc.ui.activity.bis.todo;

import com.lanvovia.qhmcc.net.RequestSender;
import com.lanvovia.qhmcc.ui.activity.business.callback.QueryBasicServiceCallback;

/**
 * 查询本号码已开通的业务，以得出业务 sid 各项的开通情况
 */
class QueryBySidRunnable implements Runnable {

    /**
     * Request body asking /persInfoService for queryOpenService; shared with LoadDelayedTask so
     * both screens issue the same query.
     */
    static final String QUERY_OPENED = "jsonParam=[{\"dynamicURI\":\"/persInfoService\","
            + "\"dynamicParameter\":{\"method\":\"queryOpenService\",\"busiNum\":\"JBFW\"},"
            + "\"dynamicDataNodeName\":\"queryOpenService_node\"}]";

    private final SimpleListBusinessBisActivity activity;
    private final String sid;

    QueryBySidRunnable(SimpleListBusinessBisActivity activity, String sid) {
        this.activity = activity;
        this.sid = sid;
    }

    @Override
    public void run() {
        ((BusinessResultHandler) activity.handler10).sid = sid;
        // The sid is written to handler10 before sending so the reply is converted for this
        // business; handler10 must be a BusinessResultHandler or the cast fails.
        RequestSender.send(activity, QUERY_OPENED, new QueryBasicServiceCallback(activity.handler10));
    }
}
