/*
 * Title-bar handler for the flow detail screen. Any title button event finishes
 * FlowDetailTaoCanActivity1.
 */
package com.lanvovia.qhmcc.ui.activity.flow.detail;

import android.view.View;

import com.lanvovia.qhmcc.ui.widget.title.TitleButtonListener;

class FlowTitleListener1 implements TitleButtonListener {

    private final FlowDetailTaoCanActivity1 activity;

    FlowTitleListener1(FlowDetailTaoCanActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(View view) {
        activity.finish();
    }
}
