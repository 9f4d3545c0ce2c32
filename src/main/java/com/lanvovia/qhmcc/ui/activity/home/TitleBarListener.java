/*
 * Title-bar handler for the more-services screen: any title button closes the activity, because
 * the clicked view is never checked.
 */
package com.lanvovia.qhmcc.ui.activity.home;

import android.view.View;

import com.lanvovia.qhmcc.ui.widget.title.TitleButtonListener;

class TitleBarListener implements TitleButtonListener {

    private final MoreServicesActivity activity;

    TitleBarListener(MoreServicesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(View view) {
        activity.finish();
    }
}
