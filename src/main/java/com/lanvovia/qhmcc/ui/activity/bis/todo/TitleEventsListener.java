/*
 * Closes the single-business screen on any title-bar button press; the pressed view is not
 * examined.
 */
package com.lanvovia.qhmcc.ui.activity.bis.todo;

import android.view.View;

class TitleEventsListener implements com.lanvovia.qhmcc.ui.widget.title.TitleButtonListener {

    private final SimpleOneBusinessBisActivity activity;

    TitleEventsListener(SimpleOneBusinessBisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(View view) {
        activity.finish();
    }
}
