/*
 * Closes the business history screen on any title-bar button press, without looking at which view
 * was pressed.
 */
package com.lanvovia.qhmcc.ui.activity.business;

import android.view.View;

import com.lanvovia.qhmcc.ui.widget.title.TitleButtonListener;

class HistoryTitleEvents implements TitleButtonListener {

    private final DoBusinessHistoryActivity activity;

    HistoryTitleEvents(DoBusinessHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(View view) {
        activity.finish();
    }
}
