/*
 * Finishes PlDetailActivity on click, returning to whichever screen started it.
 */
package com.lanvovia.qhmcc.live;

import android.view.View;

class DetailBackClickListener implements View.OnClickListener {

    private final PlDetailActivity activity;

    DetailBackClickListener(PlDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
