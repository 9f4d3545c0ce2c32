/*
 * Title-bar handler for ChoosedMultiBusinessActivity: any title button event finishes the
 * activity, whichever view raised it.
 */
package com.lanvovia.qhmcc.ui.activity.bis;

import android.view.View;

import com.lanvovia.qhmcc.ui.widget.title.TitleButtonListener;

class MultiBusinessTitleEvents implements TitleButtonListener {

    private final ChoosedMultiBusinessActivity activity;

    MultiBusinessTitleEvents(ChoosedMultiBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(View view) {
        activity.finish();
    }
}
