package com.lanvovia.qhmcc.ui.widget;

/**
 * ScrollViewEx 的滚动位置
 */
public interface ScrollListener {
    void onScroll(int scrollY);
}
