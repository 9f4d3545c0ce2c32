/*
 * Finishes the scan screen when the title bar's button is pressed. It implements the widget
 * interface that has the same simple name, which is why that interface is written fully qualified.
 */
package com.lanvovia.qhmcc.qrcode.ui;

import android.view.View;

class TitleButtonListener implements com.lanvovia.qhmcc.ui.widget.title.TitleButtonListener {

    private final CaptureActivity activity;

    TitleButtonListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(View view) {
        activity.finish();
    }
}
