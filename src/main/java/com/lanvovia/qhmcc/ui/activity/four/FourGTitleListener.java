/*
 * Title-bar handler for the 4G screen. Any title button event finishes FourGActivity.
 */
package com.lanvovia.qhmcc.ui.activity.four;

import android.view.View;

import com.lanvovia.qhmcc.ui.widget.title.TitleButtonListener;

class FourGTitleListener implements TitleButtonListener {

    private final FourGActivity activity;

    FourGTitleListener(FourGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(View view) {
        activity.finish();
    }
}
