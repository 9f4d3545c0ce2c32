/*
 * Handles taps in the recommended-business list.
 */
package com.lanvovia.qhmcc.ui.activity.housekeeper;

import android.view.View;
import android.widget.AdapterView;

import com.lanvovia.qhmcc.db.dao.BusinessInfo;

/**
 * 点推荐的业务：确认是否办理
 */
class GalleryItemClickListener implements AdapterView.OnItemClickListener {

    private final HousekeeperActivity activity;

    GalleryItemClickListener(HousekeeperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The record is stored on the activity before the dialog opens, because later steps such
        // as DelayedCheckTask read currentRecord instead of getting it as a parameter.
        activity.currentRecord = (BusinessInfo) parent.getItemAtPosition(position);
        activity.showConfirmDialog(activity.currentRecord);
    }
}
