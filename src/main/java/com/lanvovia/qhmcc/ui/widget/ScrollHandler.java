/*
 * Main-thread handler that follows a ScrollViewEx's offset after release. Each message compares
 * getScrollY with the view's lastScrollY, reports a change to the view's onScrollListener, and
 * checks again in 5 ms.
 */
package com.lanvovia.qhmcc.ui.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Follows a ScrollViewEx after the finger is lifted: every 5 ms, as long as the offset still
 * changes (the view flings on), it tells the listener the new offset.
 */
class ScrollHandler extends Handler {
    private final ScrollViewEx view;

    ScrollHandler(ScrollViewEx view) {
        super(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        int scrollY = view.getScrollY();
        // An unchanged offset means the fling has ended, and no message is sent, which ends the
        // polling.
        if (scrollY != view.lastScrollY) {
            view.lastScrollY = scrollY;
            if (view.onScrollListener != null) {
                view.onScrollListener.onScroll(scrollY);
            }
            sendMessageDelayed(obtainMessage(), 5);
        }
    }
}
