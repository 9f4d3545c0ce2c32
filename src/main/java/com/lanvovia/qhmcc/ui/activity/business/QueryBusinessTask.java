/*
 * Queries the number's opened basic services. The reply goes through QueryBasicServiceCallback to
 * a SubscriptionHandler, which maps it onto the items of business sid.
 */
package com.lanvovia.qhmcc.ui.activity.business;

import com.lanvovia.qhmcc.net.RequestSender;
import com.lanvovia.qhmcc.ui.activity.business.callback.QueryBasicServiceCallback;

/**
 * 查询本号码已开通的业务，以得出这个业务各项的开通情况
 */
class QueryBusinessTask implements Runnable {

    /**
     * Request body for the queryOpenService method of persInfoService with busiNum JBFW. The reply
     * is read from queryOpenService_node. The field is static and package-visible, so classes in
     * this package can send the same query.
     */
    static final String QUERY_OPENED = "jsonParam=[{\"dynamicURI\":\"/persInfoService\","
            + "\"dynamicParameter\":{\"method\":\"queryOpenService\",\"busiNum\":\"JBFW\"},"
            + "\"dynamicDataNodeName\":\"queryOpenService_node\"}]";

    private final SimpleListBusinessActivity activity;
    private final String sid;

    QueryBusinessTask(SimpleListBusinessActivity activity, String sid) {
        this.activity = activity;
        this.sid = sid;
    }

    @Override
    public void run() {
        // The activity is passed as the request's context. The sid only travels on to the handler.
        RequestSender.send(activity, QUERY_OPENED, new QueryBasicServiceCallback(new SubscriptionHandler(activity, sid)));
    }
}
