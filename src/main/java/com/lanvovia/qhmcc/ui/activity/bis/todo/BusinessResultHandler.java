/*
 * Turns the opened-services reply into subscription states for one sid and shows them on the list
 * activity; any other message code marks the loading area as failed.
 */
package com.lanvovia.qhmcc.ui.activity.bis.todo;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.qhmcc.ui.activity.business.callback.QueryBasicServiceCallback;
import com.lanvovia.qhmcc.ui.activity.business.model.BusinessSubscription;
import com.lanvovia.qhmcc.ui.widget.LoadingState;

import java.util.List;

/**
 * 已开通业务的查询结果：换算成所查业务（sid）各项的开通情况并显示；失败时显示出错
 */
class BusinessResultHandler extends Handler {

    private final SimpleListBusinessBisActivity activity;
    /** 所查的业务，由 QueryBySidRunnable 设置 */
    String sid;

    BusinessResultHandler(SimpleListBusinessBisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == QueryBasicServiceCallback.BASIC) {
            activity.loadingLayout5.setLoadingState(LoadingState.FINISH);
            // Loading is marked finished before the result is shown, and the content is revealed
            // only after the list is filled.
            activity.showSubscriptionResult(BusinessSubscription.of(sid, (List) msg.obj));
            activity.showContent();
        } else {
            activity.loadingLayout5.setLoadingState(LoadingState.ERROR);
        }
    }
}
