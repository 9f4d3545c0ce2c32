/*
 * Touch listener on the banner pager: it pauses auto-scroll while a finger is down and resumes it
 * when the finger lifts or the gesture is cancelled.
 */
package com.lanvovia.qhmcc.ui.activity.home.fragments;

import android.view.MotionEvent;
import android.view.View;

/**
 * 手指按住轮播时暂停自动翻页，松开后继续
 */
class PagerTouchListener implements View.OnTouchListener {

    private final MainFragment fragment;

    PagerTouchListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            fragment.bannerAdapter.stopAutoScroll();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            fragment.bannerAdapter.startAutoScroll();
        }
        // Returning false lets the pager still receive the touch and swipe.
        return false;
    }
}
