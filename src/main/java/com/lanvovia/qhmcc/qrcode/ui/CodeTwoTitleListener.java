/*
 * When its title button is pressed, closes the CodeTwoMessage screen it was built with by calling
 * finish on that activity.
 */
package com.lanvovia.qhmcc.qrcode.ui;

import android.view.View;

import com.lanvovia.qhmcc.ui.widget.title.TitleButtonListener;

class CodeTwoTitleListener implements TitleButtonListener {

    private final CodeTwoMessage activity;

    CodeTwoTitleListener(CodeTwoMessage activity) {
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(View view) {
        activity.finish();
    }
}
