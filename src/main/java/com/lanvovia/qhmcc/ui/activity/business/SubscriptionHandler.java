/*
 * Handles the opened-basic-services reply for SimpleListBusinessActivity. On BASIC it finishes
 * loadingLayout10. It then turns the opened list into per-item subscription states for sid with
 * BusinessSubscription.of, pushes them into the activity and reveals the content.
 */
package com.lanvovia.qhmcc.ui.activity.business;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.qhmcc.ui.activity.business.callback.QueryBasicServiceCallback;
import com.lanvovia.qhmcc.ui.activity.business.model.BusinessSubscription;
import com.lanvovia.qhmcc.ui.widget.LoadingState;

import java.util.List;

/**
 * 已开通业务的查询结果：换算成这个业务各项的开通情况并显示；失败时显示出错
 */
class SubscriptionHandler extends Handler {

    private final SimpleListBusinessActivity activity;
    private final String sid;

    SubscriptionHandler(SimpleListBusinessActivity activity, String sid) {
        this.activity = activity;
        this.sid = sid;
    }

    @Override
    public void handleMessage(Message msg) {
        // FAILED and every other message code take the else branch. The failure text in obj is not
        // displayed.
        if (msg.what == QueryBasicServiceCallback.BASIC) {
            activity.loadingLayout10.setLoadingState(LoadingState.FINISH);
            // The loading layout is marked finished before the list is built, so the content
            // appears in one pass.
            activity.updateBusinessList(BusinessSubscription.of(sid, (List) msg.obj));
            activity.showContent();
        } else {
            activity.loadingLayout10.setLoadingState(LoadingState.ERROR);
        }
    }
}
