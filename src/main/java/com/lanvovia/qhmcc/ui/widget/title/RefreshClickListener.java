/*
 * Forwards refresh-button clicks to the TitleWidget's current title_btn_event; unlike the back
 * button, nothing at all happens when no listener is set.
 */
package com.lanvovia.qhmcc.ui.widget.title;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

    private final TitleWidget titleWidget;

    RefreshClickListener(TitleWidget titleWidget) {
        this.titleWidget = titleWidget;
    }

    @Override
    public void onClick(View v) {
        if (titleWidget.title_btn_event != null) {
            titleWidget.title_btn_event.doTitleBtnEvent(v);
        }
    }
}
