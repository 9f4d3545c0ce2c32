/*
 * Receives the vertical scroll offset of a ScrollViewEx in pixels.
 */
package com.lanvovia.qhmcc.ui.widget;

/**
 * Hears the scroll offset of a ScrollViewEx while it is touched and while it flings on.
 */
public interface ScrollListener {
    void onScroll(int scrollY);
}
