/*
 * Handles the title-bar button of RechargeRecordsActivity by finishing the activity. The view
 * passed in is ignored, so any title button wired here closes the page.
 */
package com.lanvovia.qhmcc.ui.activity.bill;

import android.view.View;

import com.lanvovia.qhmcc.ui.widget.title.TitleButtonListener;

class RechargeRecordsTitleListener implements TitleButtonListener {

    private final RechargeRecordsActivity activity;

    RechargeRecordsTitleListener(RechargeRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(View view) {
        activity.finish();
    }
}
