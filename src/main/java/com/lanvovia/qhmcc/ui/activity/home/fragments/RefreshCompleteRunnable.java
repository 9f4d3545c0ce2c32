/*
 * Posted when a pull-to-refresh has no request to make; it ends the refresh with status 3 and the
 * fragment's previous refresh time.
 */
package com.lanvovia.qhmcc.ui.activity.home.fragments;

/**
 * 未登录时的下拉刷新：没有请求，稍后直接结束刷新
 */
class RefreshCompleteRunnable implements Runnable {

    private final MyMobileFragment fragment;

    RefreshCompleteRunnable(MyMobileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshHelper.onRefreshComplete(3, fragment.getLastRefreshTime());
    }
}
