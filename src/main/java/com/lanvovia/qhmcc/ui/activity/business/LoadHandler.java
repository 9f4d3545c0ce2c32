/*
 * Handles the replies to the opened-business queries on HasOpenedBusinessActivity. Every reply
 * first ends the pull-to-refresh. A BASIC or MEAL reply then stores the list, sets the list mode
 * and feeds the adapter, and any other message code shows the error state.
 */
package com.lanvovia.qhmcc.ui.activity.business;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.qhmcc.ui.activity.business.callback.QueryBasicServiceCallback;
import com.lanvovia.qhmcc.ui.widget.LoadingState;

import java.util.List;

/**
 * 已开通业务的查询结果：基本业务可点击退订（listMode 1），套餐只列出（listMode 0）；空列表显示无结果，失败显示出错
 */
class LoadHandler extends Handler {

    private final HasOpenedBusinessActivity activity;

    LoadHandler(HasOpenedBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The refresh result is 1 when obj is a List and 2 otherwise, stamped with the current
        // time.
        activity.refreshHelper.onRefreshComplete(msg.obj instanceof List ? 1 : 2, System.currentTimeMillis());
        if (msg.what == QueryBasicServiceCallback.BASIC || msg.what == QueryBasicServiceCallback.MEAL) {
            activity.listMode = msg.what == QueryBasicServiceCallback.BASIC ? 1 : 0;
            // The adapter is given this same list object, so openedLists and the adapter share
            // their rows.
            activity.openedLists = (List) msg.obj;
            activity.listAdapter.setDataSource(activity.openedLists);
            activity.loadingLayout.setLoadingState(activity.openedLists.isEmpty() ? LoadingState.NO_RESULT : LoadingState.FINISH);
        } else {
            activity.loadingLayout.setLoadingState(LoadingState.ERROR);
        }
    }
}
