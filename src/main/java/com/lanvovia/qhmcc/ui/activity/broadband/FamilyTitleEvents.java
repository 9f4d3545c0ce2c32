/*
 * Closes FamilyActivity on any title-bar button press, ignoring which view was pressed.
 */
package com.lanvovia.qhmcc.ui.activity.broadband;

import android.view.View;

import com.lanvovia.qhmcc.ui.widget.title.TitleButtonListener;

class FamilyTitleEvents implements TitleButtonListener {

    private final FamilyActivity activity;

    FamilyTitleEvents(FamilyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(View view) {
        activity.finish();
    }
}
