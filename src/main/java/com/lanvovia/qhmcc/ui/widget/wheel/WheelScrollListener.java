/*
 * WheelView fires started on a drag's first move and finished on release.
 */
package com.lanvovia.qhmcc.ui.widget.wheel;

/**
 * 滚轮开始和停止滚动
 */
public interface WheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
