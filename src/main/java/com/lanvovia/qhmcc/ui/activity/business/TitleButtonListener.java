/*
 * Title-bar button handler for MealHandingBusinessActivity: any title button closes the screen.
 * The simple name equals the widget interface it implements, so that interface is written out in
 * full.
 */
package com.lanvovia.qhmcc.ui.activity.business;

import android.view.View;

class TitleButtonListener implements com.lanvovia.qhmcc.ui.widget.title.TitleButtonListener {

    private final MealHandingBusinessActivity activity;

    TitleButtonListener(MealHandingBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(View view) {
        activity.finish();
    }
}
