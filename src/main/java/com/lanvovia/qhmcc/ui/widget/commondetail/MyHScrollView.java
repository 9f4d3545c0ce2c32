/*
 * Horizontal scroll view that forwards every scroll change to the listeners it holds, so other
 * views can follow its offset.
 */
package com.lanvovia.qhmcc.ui.widget.commondetail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向滚动视图，滚动位置变化时通知所有监听者（表格各行跟随表头滚动）
 */
public class MyHScrollView extends HorizontalScrollView {

    /**
     * Listeners are only added, never removed, so each one lasts as long as the view.
     */
    private final List<OnScrollChangedListener> listeners = new ArrayList<OnScrollChangedListener>();

    public MyHScrollView(Context context) {
        super(context);
    }

    public MyHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void AddOnScrollChangedListener(OnScrollChangedListener listener) {
        listeners.add(listener);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass handles the change first; the listeners then get the same new and old
        // offsets.
        super.onScrollChanged(l, t, oldl, oldt);
        // Listeners are called in the order they were added, and one added twice is called twice.
        for (OnScrollChangedListener listener : listeners) {
            listener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
