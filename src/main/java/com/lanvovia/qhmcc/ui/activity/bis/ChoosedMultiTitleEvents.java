/*
 * Title-bar handler for ChoosedMultiActivity: any title button event finishes the activity,
 * whichever view raised it.
 */
package com.lanvovia.qhmcc.ui.activity.bis;

import android.view.View;

import com.lanvovia.qhmcc.ui.widget.title.TitleButtonListener;

class ChoosedMultiTitleEvents implements TitleButtonListener {

    private final ChoosedMultiActivity activity;

    ChoosedMultiTitleEvents(ChoosedMultiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(View view) {
        activity.finish();
    }
}
