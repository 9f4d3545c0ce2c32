/*
 * Stand-in for SmartRefreshLayout's layout API (com.scwang.smartrefresh, not served), under the
 * obfuscated names the code calls.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** finishLoadmore(delay in ms). */
    void f(int delayMillis);

    /** finishRefresh(delay in ms). */
    void g(int delayMillis);
}
