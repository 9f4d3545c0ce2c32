/*
 * Finishes MoreDiscussActivity on click, going back to the screen that opened the comment list.
 */
package com.lanvovia.qhmcc.live;

import android.view.View;

class DiscussBackClickListener implements View.OnClickListener {

    private final MoreDiscussActivity activity;

    DiscussBackClickListener(MoreDiscussActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
