/*
 * Close button of the prompt dialog: dismisses the activity's promptDialog, which must be set
 * before the click.
 */
package com.lanvovia.qhmcc.ui.activity.home;

import android.view.View;

class PromptCloseListener implements View.OnClickListener {

    private final HomeActivity activity;

    PromptCloseListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.promptDialog.dismiss();
    }
}
