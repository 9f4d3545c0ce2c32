/*
 * Wraps one refresh view; every method ends the refresh through the view's onRefreshComplete.
 */
package com.lanvovia.qhmcc.ui.widget.pullrefresh;

/**
 * 结束下拉刷新（状态：1 成功，2 失败，3 没有数据；时间为数据的更新时间）
 */
public class PullToRefreshHelper {

    private final PullToRefreshBase refreshView;

    public PullToRefreshHelper(PullToRefreshBase refreshView) {
        this.refreshView = refreshView;
    }

    /**
     * finishRefresh and updateRefreshState both come here.
     */
    public void onRefreshComplete(int state, long updateTime) {
        refreshView.onRefreshComplete();
    }

    public void finishRefresh(int state, long updateTime) {
        onRefreshComplete(state, updateTime);
    }

    public void updateRefreshState(int state, long updateTime) {
        onRefreshComplete(state, updateTime);
    }

    public void refreshCompleted() {
        refreshView.onRefreshComplete();
    }
}
