/*
 * Refresh listener whose default onRefresh forwards to onPullToRefresh, so implementers write only
 * onPullToRefresh.
 */
package com.lanvovia.qhmcc.ui.widget.pullrefresh;

/**
 * 以 onPullToRefresh 接收下拉刷新的回调
 */
public interface OnRefreshListener extends PullToRefreshListener {

    void onPullToRefresh(PullToRefreshBase refreshView);

    @Override
    default void onRefresh(PullToRefreshBase refreshView) {
        onPullToRefresh(refreshView);
    }
}
