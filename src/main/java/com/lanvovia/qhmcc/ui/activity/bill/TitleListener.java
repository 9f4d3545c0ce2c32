/*
 * Title-bar handler for CommonDetailActivity: any title button event finishes the activity,
 * whichever view raised it.
 */
package com.lanvovia.qhmcc.ui.activity.bill;

import android.view.View;

import com.lanvovia.qhmcc.ui.widget.title.TitleButtonListener;

class TitleListener implements TitleButtonListener {

    private final CommonDetailActivity activity;

    TitleListener(CommonDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(View view) {
        activity.finish();
    }
}
