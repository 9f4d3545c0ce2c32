package com.lanvovia.qhmcc.ui.activity.scorem;

import android.view.View;

import com.lanvovia.qhmcc.ui.widget.title.TitleButtonListener;

/**
 * Title-bar listener for the points overview screen; any title button event finishes
 * ScoreMActivity, whichever view raised it.
 */
class TitleBackListener implements TitleButtonListener {

    private final ScoreMActivity activity;

    TitleBackListener(ScoreMActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(View view) {
        activity.finish();
    }
}
