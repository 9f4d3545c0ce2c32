/*
 * Applies the chosen tag to the spot list.
 */
package com.lanvovia.qhmcc.live;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选标签：列出所选地区里该标签的景点
 */
class TagSelectedListener implements AdapterView.OnItemSelectedListener {

    private final LivewHomeActivity activity;

    TagSelectedListener(LivewHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Reads the code from LiveHomeCallback's tag array at the same position; outside that
        // array it is null, and every spot of the area shows.
        activity.tagCode = activity.areaCallback.tagCodeAt(position);
        activity.areaCallback.showSpots();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
