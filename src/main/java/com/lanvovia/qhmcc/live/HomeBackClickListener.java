/*
 * Finishes LivewHomeActivity on click, leaving the live home screen.
 */
package com.lanvovia.qhmcc.live;

import android.view.View;

class HomeBackClickListener implements View.OnClickListener {

    private final LivewHomeActivity activity;

    HomeBackClickListener(LivewHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
