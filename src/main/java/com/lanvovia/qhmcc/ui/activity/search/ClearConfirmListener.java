package com.lanvovia.qhmcc.ui.activity.search;

import android.view.View;

/**
 * Click listener for the clear-history confirmation: every press calls
 * SearchActivity.clearHistory, whichever view was pressed.
 */
class ClearConfirmListener implements View.OnClickListener {

    private final SearchActivity activity;

    ClearConfirmListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearHistory();
    }
}
