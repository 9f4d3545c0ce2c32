/*
 * Hands every title-bar click, whatever the button, unchanged to the single abstract callback
 * onTitleButtonClick.
 */
package com.lanvovia.qhmcc.ui.widget.title;

import android.view.View;

public abstract class OnTitleWidgetClickListener implements TitleButtonListener {

    public abstract void onTitleButtonClick(View view);

    @Override
    public void doTitleBtnEvent(View view) {
        onTitleButtonClick(view);
    }
}
