/*
 * Title-bar handler for the flow area screen. Any title button event finishes
 * FlowSpecialAreaActivity.
 */
package com.lanvovia.qhmcc.ui.activity.flow;

import android.view.View;

import com.lanvovia.qhmcc.ui.widget.title.TitleButtonListener;

class FlowTitleButtonListener implements TitleButtonListener {

    private final FlowSpecialAreaActivity activity;

    FlowTitleButtonListener(FlowSpecialAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(View view) {
        activity.finish();
    }
}
