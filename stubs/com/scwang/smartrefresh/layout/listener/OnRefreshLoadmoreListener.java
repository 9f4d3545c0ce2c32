/*
 * Stand-in for SmartRefreshLayout's refresh-and-load-more listener (com.scwang.smartrefresh, not
 * served), under the obfuscated names the code calls.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadmoreListener {
    /** onLoadmore. */
    void a(RefreshLayout refreshLayout);

    /** onRefresh. */
    void a_(RefreshLayout refreshLayout);
}
