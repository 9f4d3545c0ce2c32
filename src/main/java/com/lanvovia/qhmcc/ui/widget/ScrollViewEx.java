/*
 * A ScrollView that passes its vertical scroll offset to a ScrollListener on every touch event.
 * When a finger lifts, it also posts a delayed message to the ScrollHandler built around this
 * view.
 */
package com.lanvovia.qhmcc.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ScrollViewEx extends ScrollView {
    ScrollListener onScrollListener;
    int lastScrollY;
    Handler handler = new ScrollHandler(this);

    public ScrollViewEx(Context context) {
        this(context, null);
    }

    public ScrollViewEx(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollViewEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // The offset is read before super.onTouchEvent runs, so it is the position left by the
        // previous event, not the one this event produces.
        if (onScrollListener != null) {
            lastScrollY = getScrollY();
            onScrollListener.onScroll(lastScrollY);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                // Only ACTION_UP schedules the message, 5 ms later, so the handler gets a turn
                // after touch input ends. Other actions go straight to the superclass.
                handler.sendMessageDelayed(handler.obtainMessage(), 5);
                break;
        }
        return super.onTouchEvent(ev);
    }


    public void setOnScrollListener(ScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }
}
