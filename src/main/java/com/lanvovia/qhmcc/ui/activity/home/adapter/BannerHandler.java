/*
 * Auto-advance timer for the banner: each message moves the pager forward one page and re-posts
 * message 1 after 5000 ms, so the loop keeps running until its messages are removed.
 */
package com.lanvovia.qhmcc.ui.activity.home.adapter;

import android.os.Handler;
import android.os.Message;

/**
 * 每 5 秒翻到下一张
 */
class BannerHandler extends Handler {

    private final AdatperBanner adapter;

    BannerHandler(AdatperBanner adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        adapter.viewPager.setCurrentItem(adapter.viewPager.getCurrentItem() + 1);
        sendEmptyMessageDelayed(1, 5000);
    }
}
