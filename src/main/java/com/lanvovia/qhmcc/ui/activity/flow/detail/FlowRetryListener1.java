/*
 * A retry click calls loadData again, and FlowTaoCanHandler1 receives the new result.
 */
package com.lanvovia.qhmcc.ui.activity.flow.detail;

import android.view.View;

/**
 * 出错后点击重试
 */
class FlowRetryListener1 implements View.OnClickListener {

    private final FlowDetailTaoCanActivity1 activity;

    FlowRetryListener1(FlowDetailTaoCanActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadData();
    }
}
