/*
 * Each instance ties one row scroller to the header. Every header scroll change smooth-scrolls
 * that row to the same x and y, so the rows stay lined up with the column titles.
 */
package com.lanvovia.qhmcc.ui.activity.bill.adapter;

import com.lanvovia.qhmcc.ui.widget.commondetail.MyHScrollView;

/**
 * 表头横向滚动时，一行跟着滚到同一位置
 */
class HeadScrollChangedListener implements MyHScrollView.OnScrollChangedListener {

    private final MyHScrollView rowScrollView;

    HeadScrollChangedListener(AdapterCommonDetail adapter, MyHScrollView rowScrollView) {
        this.rowScrollView = rowScrollView;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        rowScrollView.smoothScrollTo(l, t);
    }
}
