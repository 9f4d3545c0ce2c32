/*
 * Callback that receives the container whose refresh was started.
 */
package com.lanvovia.qhmcc.ui.widget.pullrefresh;

/**
 * 下拉刷新的回调
 */
public interface PullToRefreshListener {
    void onRefresh(PullToRefreshBase<?> refreshView);
}
