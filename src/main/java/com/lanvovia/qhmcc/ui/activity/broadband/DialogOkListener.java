/*
 * Dismisses BroadbandActivity's resultDialog on OK; ResultHandler has already restored the submit
 * button before the dialog is shown.
 */
package com.lanvovia.qhmcc.ui.activity.broadband;

import android.view.View;

/**
 * 关闭结果框
 */
class DialogOkListener implements View.OnClickListener {

    private final BroadbandActivity activity;

    DialogOkListener(BroadbandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resultDialog.dismiss();
    }
}
