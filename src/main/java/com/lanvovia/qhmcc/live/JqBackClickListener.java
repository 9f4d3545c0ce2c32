/*
 * Finishes JqDetailActivit when its back control is tapped.
 */
package com.lanvovia.qhmcc.live;

import android.view.View;

class JqBackClickListener implements View.OnClickListener {

    private final JqDetailActivit activity;

    JqBackClickListener(JqDetailActivit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
