package com.lanvovia.qhmcc.ui.activity.business;

import android.view.View;

import com.lanvovia.qhmcc.ui.widget.title.TitleButtonListener;

/**
 * Title-bar button handler for HasOpenedBusinessActivity. Whichever title view is pressed, the
 * activity is finished.
 */
class TitleEventListener implements TitleButtonListener {

    private final HasOpenedBusinessActivity activity;

    TitleEventListener(HasOpenedBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(View view) {
        activity.finish();
    }
}
