/*
 * Handles the opened-services reply for the single-business screen: it extracts this business's
 * state, enables one of the two buttons, then shows the extra views.
 */
package com.lanvovia.qhmcc.ui.activity.bis.todo;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.qhmcc.ui.activity.business.callback.QueryBasicServiceCallback;
import com.lanvovia.qhmcc.ui.activity.business.model.BusinessSubscription;
import com.lanvovia.qhmcc.ui.widget.LoadingState;

import java.util.List;

/**
 * 已开通业务的查询结果：换算成这个业务的开通情况并显示，“退订”只对已开通的业务可点；失败时显示出错
 */
class UiHandler extends Handler {

    private final SimpleOneBusinessBisActivity activity;

    UiHandler(SimpleOneBusinessBisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Failure codes stop here, leaving both buttons untouched.
        if (msg.what != QueryBasicServiceCallback.BASIC) {
            activity.loadingLayout.setLoadingState(LoadingState.ERROR);
            return;
        }
        List<BusinessSubscription> state = BusinessSubscription.of(activity.bisInfo.getSid(), (List) msg.obj);
        // Only the first entry counts. An empty list gives opened false, so open is enabled and
        // close disabled; an entry whose isOpen is "1" also gives false; any other isOpen value
        // gives true, enabling only close.
        boolean opened = !state.isEmpty() && !"1".equals(state.get(0).getIsOpen());
        activity.loadingLayout.setLoadingState(LoadingState.FINISH);
        activity.onResult(state);
        // The two buttons are always set to opposite states.
        activity.openButton.setEnabled(!opened);
        activity.closeButton.setEnabled(opened);
        activity.showExtraViews();
    }
}
