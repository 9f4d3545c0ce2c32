package com.lanvovia.qhmcc.ui.widget;

import android.os.Handler;
import android.os.Message;

/**
 * 手指抬起后跟踪惯性滚动：位置还在变就 5 毫秒后再看，每次把新位置告诉监听者
 */
class ScrollHandler extends Handler {

    private final ScrollViewEx view;

    ScrollHandler(ScrollViewEx view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        int scrollY = view.getScrollY();
        if (view.lastScrollY != scrollY) {
            view.lastScrollY = scrollY;
            sendMessageDelayed(obtainMessage(), 5);
        }
        if (view.onScrollListener != null) {
            view.onScrollListener.onScroll(scrollY);
        }
    }
}
