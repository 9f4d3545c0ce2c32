/*
 * Confirm button of the prompt dialog: it only dismisses the activity's promptDialog and takes no
 * other action.
 */
package com.lanvovia.qhmcc.ui.activity.home;

import android.view.View;

class PromptConfirmListener implements View.OnClickListener {

    private final HomeActivity activity;

    PromptConfirmListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.promptDialog.dismiss();
    }
}
