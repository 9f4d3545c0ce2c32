/*
 * Title button handler for the reservation screen; it only finishes the activity and sets no
 * result.
 */
package com.lanvovia.qhmcc.ui.activity.meal;

import android.view.View;

class OrderMealTitleButtonListener implements com.lanvovia.qhmcc.ui.widget.title.TitleButtonListener {

    private final OrderMealSubscribeActivity activity;

    OrderMealTitleButtonListener(OrderMealSubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(View view) {
        activity.finish();
    }
}
