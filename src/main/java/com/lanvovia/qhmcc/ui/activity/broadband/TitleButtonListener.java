/*
 * Closes BroadbandActivity on any title-bar button press; the interface is fully qualified because
 * this class reuses its simple name.
 */
package com.lanvovia.qhmcc.ui.activity.broadband;

import android.view.View;

class TitleButtonListener implements com.lanvovia.qhmcc.ui.widget.title.TitleButtonListener {

    private final BroadbandActivity activity;

    TitleButtonListener(BroadbandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(View view) {
        activity.finish();
    }
}
