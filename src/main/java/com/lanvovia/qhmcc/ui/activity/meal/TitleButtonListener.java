/*
 * Title button handler for the meal screen that only finishes the activity and sets no result.
 */
package com.lanvovia.qhmcc.ui.activity.meal;

import android.view.View;

class TitleButtonListener implements com.lanvovia.qhmcc.ui.widget.title.TitleButtonListener {

    private final MyMealActivity activity;

    TitleButtonListener(MyMealActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(View view) {
        activity.finish();
    }
}
