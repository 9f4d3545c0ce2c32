/*
 * Click handler that opens the detail page for one row. The element at the captured index is
 * passed to BusinessLinks.openDetail.
 */
package com.lanvovia.qhmcc.ui.activity.business;

import android.view.View;

import java.util.List;

/**
 * 打开列表第 index 项的详情页
 */
class ListNoTdEnterListener implements View.OnClickListener {

    private final SimpleListBusinessActivity activity;
    private final List list;
    private final int index;

    ListNoTdEnterListener(SimpleListBusinessActivity activity, List list, int index) {
        this.activity = activity;
        this.list = list;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The list is read when the click happens, so the row shows whatever sits at index at that
        // moment.
        BusinessLinks.openDetail(activity, list.get(index));
    }
}
