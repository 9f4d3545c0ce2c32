/*
 * Runs on the handler's looper and always dismisses the progress dialog and ends the small loading
 * layout before acting, so every outcome, including unknown codes, clears the busy indicators.
 */
package com.lanvovia.qhmcc.ui.activity.search;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.qhmcc.ui.widget.LoadingState;
import com.lanvovia.qhmcc.utils.DialogUtils;

/**
 * 搜索界面的消息：搜索结果（1，显示并记入搜索记录）、热词（2）、记录已清空（10222）；失败时按没有结果显示
 */
class SearchHandler extends Handler {

    private final SearchActivity activity;

    SearchHandler(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        DialogUtils.dismissDialog(activity.dialog);
        // loadingLayout16 may be null, so it is only touched when present.
        if (activity.loadingLayout16 != null) {
            activity.loadingLayout16.setLoadingState(LoadingState.FINISH);
        }
        switch (msg.what) {
            case 1:
                // Code 1 carries the list from SearchResponseCallback, which is null when there
                // are no results; recordHistory gets it as is.
                activity.recordHistory(msg.obj);
                activity.setClearVisible(false);
                break;
            case 2:
                activity.showResult(msg.obj);
                break;
            case 10222:
                activity.refreshList();
                break;
            default:
                // Unknown codes show the empty state by passing null to showResult.
                activity.showResult(null);
                break;
        }
    }
}
