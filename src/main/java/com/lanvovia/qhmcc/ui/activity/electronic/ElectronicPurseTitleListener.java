/*
 * Title-bar handler for the electronic purse screen. Any title button event finishes
 * ElectronicPurseActivity, whichever view is passed.
 */
package com.lanvovia.qhmcc.ui.activity.electronic;

import android.view.View;

import com.lanvovia.qhmcc.ui.widget.title.TitleButtonListener;

class ElectronicPurseTitleListener implements TitleButtonListener {

    private final ElectronicPurseActivity activity;

    ElectronicPurseTitleListener(ElectronicPurseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(View view) {
        activity.finish();
    }
}
