/*
 * Closes the list screen on any title-bar button press; the pressed view is ignored.
 */
package com.lanvovia.qhmcc.ui.activity.bis.todo;

import android.view.View;

/**
 * The interface is written fully qualified because this class reuses its simple name.
 */
class TitleButtonListener implements com.lanvovia.qhmcc.ui.widget.title.TitleButtonListener {

    private final SimpleListBusinessBisActivity activity;

    TitleButtonListener(SimpleListBusinessBisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(View view) {
        activity.finish();
    }
}
