/*
 * Moves the flowGallery selection one item to the right, with animation.
 */
package com.lanvovia.qhmcc.ui.activity.housekeeper;

import android.view.View;

class NextClickListener implements View.OnClickListener {

    private final HousekeeperActivity activity;

    NextClickListener(HousekeeperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With nothing selected the position is -1, so Next lands on item 0. At the last item the
        // bounds check leaves the selection as it is.
        int position = activity.flowGallery.getSelectedItemPosition() + (1);
        if (position >= 0 && position < activity.flowGallery.getCount()) {
            activity.flowGallery.setSelection(position, true);
        }
    }
}
