/*
 * The cancel button only sets the activity's confirmDialog reference to null and leaves the search
 * history as it is.
 */
package com.lanvovia.qhmcc.ui.activity.search;

import android.view.View;

/**
 * 不清空记录
 */
class CancelDialogListener implements View.OnClickListener {

    private final SearchActivity activity;

    CancelDialogListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog = null;
    }
}
