/*
 * Title-bar handler for the contact screen. Any title button event finishes ContactWeActivity.
 */
package com.lanvovia.qhmcc.ui.activity.contantwe;

import android.view.View;

/**
 * The simple name matches the interface it implements, hence the fully qualified name.
 */
class TitleButtonListener implements com.lanvovia.qhmcc.ui.widget.title.TitleButtonListener {

    private final ContactWeActivity activity;

    TitleButtonListener(ContactWeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(View view) {
        activity.finish();
    }
}
