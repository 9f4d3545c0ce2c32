/*
 * Click listener that closes the message center; it keeps the activity only to call finish on it.
 */
package com.lanvovia.qhmcc.ui.activity.message;

import android.view.View;

class MsgCenterBackListener implements View.OnClickListener {

    private final MsgCenterActivity activity;

    MsgCenterBackListener(MsgCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
