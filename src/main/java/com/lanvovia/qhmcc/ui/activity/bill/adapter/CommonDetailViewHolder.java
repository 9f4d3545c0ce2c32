/*
 * Per-row view cache for AdapterCommonDetail, holding the row's horizontal scroller and its column
 * container. The constructor stores nothing.
 */
package com.lanvovia.qhmcc.ui.activity.bill.adapter;

import android.widget.LinearLayout;

import com.lanvovia.qhmcc.ui.widget.commondetail.MyHScrollView;

class CommonDetailViewHolder {
    MyHScrollView scrollView;
    LinearLayout container;

    CommonDetailViewHolder(AdapterCommonDetail adapter) {
    }
}
