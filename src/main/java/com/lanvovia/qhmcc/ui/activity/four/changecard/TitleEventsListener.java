/*
 * Title-bar handler for the card change screen. Any title button event finishes
 * FourGChangeCardActivity.
 */
package com.lanvovia.qhmcc.ui.activity.four.changecard;

import android.view.View;

import com.lanvovia.qhmcc.ui.widget.title.TitleButtonListener;

class TitleEventsListener implements TitleButtonListener {

    private final FourGChangeCardActivity activity;

    TitleEventsListener(FourGChangeCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(View view) {
        activity.finish();
    }
}
