package com.lanvovia.qhmcc.ui.activity.scorem;

import android.view.View;

import com.lanvovia.qhmcc.ui.widget.title.TitleButtonListener;

/**
 * Title-bar listener for the points-record screen: any title button event closes
 * ScoreMHistoryActivity with finish(), whichever view raised it.
 */
class HistoryTitleListener implements TitleButtonListener {

    private final ScoreMHistoryActivity activity;

    HistoryTitleListener(ScoreMHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(View view) {
        activity.finish();
    }
}
