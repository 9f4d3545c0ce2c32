/*
 * Passes home-page load results to the fragment: codes 1 to 5 each feed one section (home data,
 * notice, dialog, marquee messages, banner), and any other code ends the pull-to-refresh with
 * status 2.
 */
package com.lanvovia.qhmcc.ui.activity.home.fragments;

import android.os.Handler;
import android.os.Message;

import java.util.List;

/**
 * 首页数据的消息（见 HomeDataLoader、SlidingDataLoader）：分给各区块，并结束下拉刷新
 */
class MainHandler extends Handler {

    private final MainFragment fragment;

    MainHandler(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Results that arrive after the fragment's view is gone are dropped, so no section is
        // touched on a destroyed view.
        if (fragment.getView() == null) {
            return;
        }
        switch (msg.what) {
            case 1:
                fragment.onHomeDataLoaded(msg.obj);
                // Only the main home data ends the refresh; notice, dialog, marquee and banner
                // results leave it running.
                fragment.refreshHelper.onRefreshComplete(1, System.currentTimeMillis());
                break;
            case 2:
                fragment.handleNoticeResult(msg.obj);
                break;
            case 3:
                fragment.onDialogData(msg.obj);
                break;
            case 4:
                // obj must be a List here, or the cast throws ClassCastException.
                fragment.msgMarqueWidget.setMsgs((List) msg.obj);
                break;
            case 5:
                fragment.onBannerDataLoaded(msg.obj);
                break;
            default:
                fragment.refreshHelper.onRefreshComplete(2, System.currentTimeMillis());
                break;
        }
    }
}
