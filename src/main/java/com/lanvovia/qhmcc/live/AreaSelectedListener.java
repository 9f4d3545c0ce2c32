/*
 * Reacts to a spinner choice by turning the chosen position into an area code through the
 * activity's areaCallback. It stores that code in activity.areaCode and then asks the callback to
 * show the spots.
 */
package com.lanvovia.qhmcc.live;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选地区：列出该地区的景点
 */
class AreaSelectedListener implements AdapterView.OnItemSelectedListener {

    private final LivewHomeActivity activity;

    AreaSelectedListener(LivewHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.areaCode = activity.areaCallback.areaCodeAt(position);
        activity.areaCallback.showSpots();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
