/*
 * Stand-in for SmartRefreshLayout's layout API (com.scwang.smartrefresh, not served).
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** delay in ms. */
    void finishLoadmore(int delayMillis);

    /** delay in ms. */
    void finishRefresh(int delayMillis);
}
